/*
 * Tells, as a Boolean, whether another live source has the same unique key as the stored bean. Two
 * null keys count as equal.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.LiveSourceBean;

public final class SameSourcePredicate implements UnaryFunction {
    public final LiveSourceBean bean;

    public SameSourcePredicate(LiveSourceBean bean) {
        this.bean = bean;
    }

    @Override
    public Object invoke(Object other) {
        return Preconditions.areEqual(((LiveSourceBean) other).getUniKey(), bean.getUniKey());
    }
}
