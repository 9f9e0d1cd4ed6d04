/*
 * Keeps the stored user's covers in pics, one list that both the grid adapter and the Reply
 * callback use. Loading, uploading and deleting each send one request that ends in a Reply. A
 * successful Reply replaces pics with the cover list from the server, refreshes the grid and shows
 * the add tile while fewer than MAX covers remain. Taps on a cover or its delete button go to the
 * PicListener.
 */
package com.gartatix.ml.presenter;

import android.content.Context;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.MyCoverBean;
import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.contract.MyCoverContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.glide.GlideUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The stored user's covers (at most MAX): load, upload, delete; item taps go to the PicListener. */
public class MyCoverPresenter extends BasePresenter<MyCoverContract.IView> {
    /**
     * Only controls the add tile: it shows while pics holds fewer than 5 covers.
     */
    public static final int MAX = 5;

    public interface PicListener {
        void onDelete(int pos);

        void onOpen(String url);
    }

    private final Context context;
    private final PicListener listener;
    /**
     * The adapter is built over this same instance, so the clear and addAll in Reply are what the
     * grid draws after notifyDataSetChange.
     */
    private final List<MyCoverBean> pics = new ArrayList<>();

    public MyCoverPresenter(Context context, PicListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadData(boolean refresh) {
        // Uses the stored user's id. Reply(true) marks this as a load, so a failure shows the
        // error view instead of a toast.
        ApiManager.getCovers(UserUtils.getUserInfo().getUserId(), new Reply(true));
    }

    public CommonAdapter<MyCoverBean> initAdapter() {
        return new CommonAdapter<MyCoverBean>(context, R.layout.item_rv_pic, pics) {
            @Override
            protected void convert(ViewHolder holder, MyCoverBean bean, int position) {
                // The server sends a relative path; the base URL is put in front, and that one
                // string is used both for loading the image and for onOpen.
                String url = ApiManager.baseUrl() + bean.getUrl();
                GlideUtil.loadImage(url, mContext, holder.getView(R.id.iv_pic));
                holder.setOnClickListener(R.id.iv_pic, v -> listener.onOpen(url));
                // The position is read when the tap happens, so it stays right after earlier rows
                // are removed.
                holder.setOnClickListener(R.id.iv_delete, v -> listener.onDelete(holder.getAdapterPosition()));
            }
        };
    }

    /**
     * If LubanUtils.toBase64 throws an IOException, no request is sent; the dialog closes here and
     * a save-failed toast shows.
     */
    public void uploadPics(List<String> compressed) {
        try {
            ApiManager.addCovers(LubanUtils.toBase64(compressed), new Reply(false));
        } catch (IOException e) {
            mView.dismissLoadingDialog();
            mView.showToast("保存失败");
        }
    }

    public void deletePic(int pos) {
        // pos indexes pics; the list is not changed here but replaced by the server's reply.
        ApiManager.deleteCover(pics.get(pos).getId(), new Reply(false));
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up in the grid.
     */
    public List<MyCoverBean> getPicList() {
        return pics;
    }

    /**
     * Every reply is the user's cover list, which replaces the grid (with the add tile below 5).
     * A failed load shows the retry, any other refusal a toast; the loading dialog then closes.
     */
    private class Reply extends SimpleCallback {
        /**
         * True only for the load from loadData; it picks the error view over a toast when the
         * request fails.
         */
        private final boolean load;

        Reply(boolean load) {
            this.load = load;
        }

        @Override
        public void onSuccess(String result) {
            if (isViewAttached()) {
                pics.clear();
                // The reply replaces the list as a whole. For example, deleting one of 5 covers
                // leaves 4, and the add tile shows again.
                pics.addAll(GsonUtil.GsonToList(result, MyCoverBean.class));
                mView.notifyDataSetChange();
                mView.setFooterShow(pics.size() < MAX);
                mView.showContent();
            }
        }

        @Override
        public void onFailed(int code, String msg) {
            if (isViewAttached() && load) {
                mView.showError();
            } else if (isViewAttached()) {
                mView.showToast(msg);
            }
        }

        @Override
        public void onAfter() {
            if (isViewAttached()) {
                mView.dismissLoadingDialog();
            }
        }
    }
}
