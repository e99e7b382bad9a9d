/*
 * Full-screen dialog for managing live sources: an entry form, buttons for saving, importing and
 * opening a web page, and a list of saved sources that can be reordered by dragging. The saved
 * sources are one list in Hawk under SOURCES_KEY; saveSource appends to it, prepareData reads it
 * into items, and the adapter shows whatever list it is given. Storage permission is requested
 * each time the dialog starts.
 */
package com.lorretec;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.bean.LiveSourceBean;
import com.mwh.xnht.live.R;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LiveSourceDialog extends FullscreenDialog {
    public static final String SOURCES_KEY = "live_sources";
    public final Activity hostActivity;
    public final SourceAdapter adapter = new SourceAdapter();
    /**
     * Starts empty and follows the URL field's text through the watcher below.
     */
    public final MutableLiveData<String> urlData = new MutableLiveData<>("");
    public EditText nameInput;
    public EditText urlInput;
    /**
     * Empty until prepareData reads the stored list.
     */
    private List<LiveSourceBean> items = new ArrayList<>();

    /** Adds each .txt/.m3u file of the public Download folder as a source, then refreshes the list. */
    public final Runnable importAction = () -> {
        // listFiles returns null for a missing or unreadable folder, which is turned into an empty
        // loop.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        for (File file : files != null ? files : new File[0]) {
            // The suffix test is case-sensitive, so a .M3U file is skipped. Importing the same
            // file twice stores two entries, because saveSource only appends.
            if (file.getName().endsWith(".txt") || file.getName().endsWith(".m3u")) {
                LiveSourceBean bean = new LiveSourceBean();
                bean.setSourceName(file.getName());
                bean.setSourceUrl(file.getPath());
                saveSource(bean);
            }
        }
        // The list refresh is posted to the main looper, so the adapter is only touched on the UI
        // thread whichever thread runs the import.
        new Handler(Looper.getMainLooper()).post(() -> {
            prepareData();
            adapter.setItems(getItems());
        });
    };

    public LiveSourceDialog(Activity hostActivity) {
        super(hostActivity);
        this.hostActivity = hostActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_source);
        nameInput = findViewById(R.id.nameInput);
        urlInput = findViewById(R.id.urlInput);
        urlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                urlData.setValue(s.toString());
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new SaveLiveSourceClickListener(this));
        findViewById(R.id.btnImport).setOnClickListener(new ImportSourceClickListener(this));
        findViewById(R.id.btnPage).setOnClickListener(new OpenH5ClickListener(this));
        RecyclerView list = findViewById(R.id.sourceList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Set after the adapter is attached but before any layout pass creates holders, which read
        // these ids when created.
        adapter.addChildClickViewIds(R.id.tvName, R.id.tvCopy, R.id.tvDel);
        adapter.setOnItemChildClickListener(new LiveSourceItemClickListener(this));
        // The drag callback gets the adapter's own list, so a drag reorders the rows that are
        // shown.
        new ItemTouchHelper(new DragMoveCallback(adapter.data, adapter)).attachToRecyclerView(list);
    }

    @Override
    protected void onStart() {
        super.onStart();
        new PermissionRequest(getContext()).permission(Permissions.Group.STORAGE)
                .request(new StoragePermissionResultCallback(this));
    }

    public SourceAdapter getAdapter() {
        return adapter;
    }

    public void prepareData() {
        // Hawk gives the stored list, or the new empty one when the key has no value.
        items = Hawk.get(SOURCES_KEY, new ArrayList<>());
    }

    public List<LiveSourceBean> getItems() {
        return items;
    }

    /** Type 15: a source to add. */
    public void handleRemotePush(EventMessage message) {
        // Other types are ignored; the source is saved and appended as the last row.
        if (message.type == 15) {
            LiveSourceBean bean = (LiveSourceBean) message.obj;
            saveSource(bean);
            adapter.data.add(bean);
            adapter.notifyItemInserted(adapter.data.size() - 1);
        }
    }

    /**
     * Synchronized on the class, so imports and pushes cannot interleave their read-append-write
     * of the stored list.
     */
    private static synchronized void saveSource(LiveSourceBean bean) {
        ArrayList<LiveSourceBean> saved = Hawk.get(SOURCES_KEY, new ArrayList<>());
        saved.add(bean);
        Hawk.put(SOURCES_KEY, saved);
    }

    public static String resolveUrl(String url) {
        return url.startsWith("/") ? "file://" + url : url;
    }

    /**
     * Rows show only the source name; the list starts empty.
     */
    public static class SourceAdapter extends BaseListAdapter<LiveSourceBean> {
        public SourceAdapter() {
            super(R.layout.item_live_source, new ArrayList<>());
        }

        @Override
        public void convert(ListViewHolder holder, LiveSourceBean item) {
            ((TextView) holder.getView(R.id.tvName)).setText(item.getSourceName());
        }
    }
}
