package com.lorretec;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.mwh.xnht.live.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter item child click: name / copy / delete.
 */
public final class LiveSourceItemClickListener implements BaseListAdapter.OnItemChildClickListener {

    public final LiveSourceDialog dialog;

    public LiveSourceItemClickListener(LiveSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemChildClick(BaseListAdapter adapter, View view, int position) {
        Preconditions.checkNotNullParameter(this.dialog, StringDecryptor.decrypt("", ""));
        switch (view.getId()) {
            case R.id.tvCopy: {
                String url = "\n                        "
                        + dialog.resolveUrl(dialog.getAdapter().data.get(position).getSourceUrl())
                        + "\n                        ";
                String[] lineDelimiters = {"\r\n", "\n", "\r"};
                Preconditions.checkNotNullParameter(url, "<this>");
                Preconditions.checkNotNullParameter(lineDelimiters, "delimiters");
                StringExtensions.requireNonNegativeLimit(0);
                List delimiterList = CollectionExtensions.asList(lineDelimiters);
                LineRangeSequence rangeSequence = new LineRangeSequence(url, 0, 0, new DelimiterMatcher(delimiterList, false));
                RangeToLine lineTransform = new RangeToLine(url);
                Preconditions.checkNotNullParameter(rangeSequence, "<this>");
                Preconditions.checkNotNullParameter(lineTransform, "transform");
                MappedSequence mappedSequence = new MappedSequence(rangeSequence, lineTransform);
                ArrayList rawLines = new ArrayList();
                Preconditions.checkNotNullParameter(mappedSequence, "<this>");
                Preconditions.checkNotNullParameter(rawLines, "destination");
                Iterator sequenceIterator = mappedSequence.iterator();
                while (sequenceIterator.hasNext()) {
                    rawLines.add(sequenceIterator.next());
                }
                List lines = CollectionExtensions.toList(rawLines);
                ArrayList nonBlankLines = new ArrayList();
                Iterator blankIterator = lines.iterator();
                while (blankIterator.hasNext()) {
                    Object line = blankIterator.next();
                    if (!StringExtensions.isBlank((String) line)) {
                        nonBlankLines.add(line);
                    }
                }
                ArrayList indents = new ArrayList(StdlibHelpers.collectionSizeOrDefault(nonBlankLines, 10));
                for (String line : (ArrayList<String>) nonBlankLines) {
                    int lineLength = line.length();
                    int firstNonWhitespace = 0;
                    while (true) {
                        if (firstNonWhitespace >= lineLength) {
                            firstNonWhitespace = -1;
                            break;
                        }
                        if (!StdlibHelpers.isWhitespace(line.charAt(firstNonWhitespace))) break;
                        firstNonWhitespace++;
                    }
                    if (firstNonWhitespace == -1) {
                        firstNonWhitespace = line.length();
                    }
                    indents.add(Integer.valueOf(firstNonWhitespace));
                }
                Preconditions.checkNotNullParameter(indents, "<this>");
                Iterator indentIterator = indents.iterator();
                Comparable minValue;
                if (!indentIterator.hasNext()) {
                    minValue = null;
                } else {
                    minValue = (Comparable) indentIterator.next();
                    while (indentIterator.hasNext()) {
                        Comparable other = (Comparable) indentIterator.next();
                        if (minValue.compareTo(other) > 0) minValue = other;
                    }
                }
                Integer minBoxed = (Integer) minValue;
                int minIndent;
                if (minBoxed != null) {
                    minIndent = minBoxed;
                } else {
                    minIndent = 0;
                }
                int capacity = url.length();
                UnaryFunction indentReplacer = IdentityIndent.INSTANCE;
                int lastIndex = CollectionExtensions.getLastIndex(lines);
                ArrayList indented = new ArrayList();
                Iterator lineIterator = lines.iterator();
                int index = 0;
                while (lineIterator.hasNext()) {
                    Object item = lineIterator.next();
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionExtensions.throwIndexOverflow();
                        throw null;
                    }
                    String line = (String) item;
                    if (index != 0 && index != lastIndex || !StringExtensions.isBlank(line)) {
                        Preconditions.checkNotNullParameter(line, "<this>");
                        if (!(minIndent >= 0)) {
                            String message = StringAppender.concat(
                                    "Requested character count ", minIndent, " is less than zero.");
                            throw new IllegalArgumentException(message);
                        }
                        int cut;
                        int length = line.length();
                        if (minIndent <= length) {
                            cut = minIndent;
                        } else {
                            cut = length;
                        }
                        String rest = line.substring(cut);
                        Preconditions.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
                        String replaced = (String) indentReplacer.invoke(rest);
                        line = replaced != null ? replaced : line;
                    } else {
                        line = null;
                    }
                    if (line != null) {
                        indented.add(line);
                    }
                    index = nextIndex;
                }
                StringBuilder builder = new StringBuilder(capacity);
                CollectionExtensions.joinTo(indented, builder, "\n", "", "", -1, "...", null);
                String result = builder.toString();
                Preconditions.checkNotNullExpressionValue(result, "mapIndexedNotNull { inde\u2026\"\\n\")\n        .toString()");
                Context context = view.getContext();
                Object systemService;
                if (context != null) {
                    systemService = context.getSystemService(StringDecryptor.decrypt("", ""));
                } else {
                    systemService = null;
                }
                Preconditions.checkNotNull(systemService,
                        StringDecryptor.decrypt("",
                                ""));
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText(null, result));
                ToastUtils toast = new ToastUtils();
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show(StringDecryptor.decrypt("", ""));
                break;
            }
            case R.id.tvName: {
                LiveSourceBean bean = dialog.getAdapter().data.get(position);
                Preconditions.checkNotNullExpressionValue(bean, StringDecryptor.decrypt("", ""));
                Hawk.put(StringDecryptor.decrypt("", ""), bean);
                dialog.dismiss();
                LiveSourceManager.get().selectLiveUrlAndLoad(bean);
                if (dialog.hostActivity instanceof LivePlayActivity) {
                    AppUtils.getTopActivity().finish();
                    Intent intent = new Intent(dialog.getContext(), LivePlayActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    dialog.getContext().startActivity(intent);
                    break;
                } else {
                    EventDispatcher.getDefault().post(new EventMessage(19, bean));
                    break;
                }
            }
            case R.id.tvDel: {
                LiveSourceBean bean = dialog.getAdapter().data.get(position);
                Collection sources = Hawk.get(StringDecryptor.decrypt("", ""), new ArrayList());
                Preconditions.checkNotNullExpressionValue(sources, StringDecryptor.decrypt("", ""));
                UnaryFunction predicate = new SameSourcePredicate(bean);
                Preconditions.checkNotNullParameter(sources, StringDecryptor.decrypt("", ""));
                Preconditions.checkNotNullParameter(predicate, StringDecryptor.decrypt("", ""));
                Iterator iterator = sources.iterator();
                while (iterator.hasNext()) {
                    if ((Boolean) predicate.invoke(iterator.next())) {
                        iterator.remove();
                        break;
                    }
                }
                LiveSourceBean current = Hawk.get(StringDecryptor.decrypt("", ""), new LiveSourceBean());
                if (Preconditions.areEqual(bean.getUniKey(), current != null ? current.getUniKey() : null)) {
                    Hawk.delete(StringDecryptor.decrypt("", ""));
                }
                Hawk.put(StringDecryptor.decrypt("", ""), sources);
                KeyValueDao dao = DatabaseHelper.Holder.dao;
                String key = dialog.resolveUrl(bean.getSourceUrl());
                if (key != null) {
                    dao.delete("key=?", new String[]{key});
                }
                LiveSourceDialog.SourceAdapter sourceAdapter = dialog.getAdapter();
                sourceAdapter.data.remove(position);
                sourceAdapter.notifyItemRemoved(position);
                List<LiveSourceBean> items = sourceAdapter.data;
                if ((items != null ? items.size() : 0) == 0) {
                    sourceAdapter.notifyDataSetChanged();
                }
                sourceAdapter.notifyItemRangeChanged(position, sourceAdapter.data.size() - position);
                break;
            }
        }
    }
}
