/*
 * Holds the local paths of the feedback pictures in pics, the list that the grid adapter shows.
 * addPic and addPics add paths up to MAX and report the inserted range; removePic takes one out. A
 * delete tap does not remove anything itself but posts an EditInfoAddPicsEvent with the row's
 * position. submit compresses every picture through LubanUtils, encodes them as Base64 and sends
 * them with the text and the contact.
 */
package com.gartatix.ml.presenter;

import android.content.Context;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.contract.SuggestContract;
import com.gartatix.ml.event.EditInfoAddPicsEvent;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/** The feedback's pictures (at most MAX paths) and its submission. */
public class SuggestPresenter extends BasePresenter<SuggestContract.IView> {
    /**
     * The limit addPics keeps and the add tile follows.
     */
    public static final int MAX = 4;

    private final Context context;
    private final List<String> pics = new ArrayList<>();

    public SuggestPresenter(Context context) {
        this.context = context;
    }

    public CommonAdapter<String> initAdapter() {
        return new CommonAdapter<String>(context, R.layout.item_rv_pic, pics) {
            @Override
            protected void convert(ViewHolder holder, String path, int position) {
                GlideUtil.loadImage(path, mContext, holder.getView(R.id.iv_pic));
                // The position is read at tap time and sent in the event; removal happens wherever
                // that event is handled.
                holder.setOnClickListener(R.id.iv_delete,
                        v -> EventBus.getDefault().post(new EditInfoAddPicsEvent(holder.getAdapterPosition())));
            }
        };
    }

    public void addPic(String path) {
        // A null path is ignored, so the view is not told about any change.
        if (path != null) {
            List<String> one = new ArrayList<>();
            one.add(path);
            addPics(one);
        }
    }

    public void addPics(List<String> paths) {
        int start = pics.size();
        // Stops once MAX paths are held. For example, with 3 held and 3 offered, only the first is
        // added, the range is (3, 1) and the add tile is hidden.
        for (int i = 0; i < paths.size() && pics.size() < MAX; i++) {
            pics.add(paths.get(i));
        }
        // The count can be 0 when pics was already full.
        mView.notifyItemRangeInserted(start, pics.size() - start);
        mView.setFooterShow(pics.size() < MAX);
    }

    /**
     * An index out of range is ignored. After a removal the list is below MAX, so the add tile
     * always shows again.
     */
    public void removePic(int num) {
        if (num >= 0 && num < pics.size()) {
            pics.remove(num);
            mView.notifyItemRemoved(num);
            mView.setFooterShow(true);
        }
    }

    /** Sends the text, the contact and the compressed pictures; the loading dialog closes either way. */
    public void submit(String description, String contact) {
        // Compresses all held paths first; Base64 encoding and the upload start only in the
        // success callback.
        LubanUtils.Instance().LoadListPath(pics, new LubanUtils.OnListCompressListener() {
            @Override
            public void onSuccess(List<String> list) {
                try {
                    ApiManager.feedback(description, contact, LubanUtils.toBase64(list), new SimpleCallback() {
                        @Override
                        public void onSuccess(String result) {
                            if (isViewAttached()) {
                                mView.dismissLoadingDialog();
                                mView.showToast("提交成功");
                                mView.successed();
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            failed(msg);
                        }
                    });
                } catch (Exception e) {
                    // An exception from encoding or from starting the request is handled like a
                    // compression error, with the picture-processing toast.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                failed("图片处理失败");
            }
        });
    }

    /**
     * The shared failure path: the dialog closes and msg is shown, but only while a view is
     * attached.
     */
    private void failed(String msg) {
        if (isViewAttached()) {
            mView.dismissLoadingDialog();
            mView.showToast(msg);
        }
    }
}
