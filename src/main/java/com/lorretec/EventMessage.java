/*
 * An event made of a type code and an optional payload; the payload is null with the one-argument
 * constructor.
 */
package com.lorretec;

public class EventMessage {
    public final int type;
    public Object obj;

    public EventMessage(int type) {
        this.type = type;
    }

    public EventMessage(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
