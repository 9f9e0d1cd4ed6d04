package com.gartatix.ml.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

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
    public static final int MAX = 5;

    public interface PicListener {
        void onDelete(int pos);

        void onOpen(String url);
    }

    private final Context context;
    private final PicListener listener;
    private final List<MyCoverBean> pics = new ArrayList<>();

    public MyCoverPresenter(Context context, PicListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** First load and retry alike. The add tile is the grid's footer, so an empty list still shows the grid. */
    public void loadData(boolean refresh) {
        ApiManager.getCovers(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (isViewAttached()) {
                    replace(result);
                    mView.notifyDataSetChange();
                    mView.showContent();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewAttached()) {
                    mView.showError();
                }
            }
        });
    }

    private void replace(String json) {
        pics.clear();
        pics.addAll(GsonUtil.GsonToList(json, MyCoverBean.class));
        mView.setFooterShow(pics.size() < MAX);
    }

    public CommonAdapter<MyCoverBean> initAdapter() {
        return new CommonAdapter<MyCoverBean>(context, R.layout.item_rv_pic, pics) {
            @Override
            protected void convert(final ViewHolder holder, final MyCoverBean bean, int position) {
                final String url = ApiManager.baseUrl() + bean.getUrl();
                GlideUtil.loadImage(url, mContext, (ImageView) holder.getView(R.id.iv_pic));
                holder.setOnClickListener(R.id.iv_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onOpen(url);
                    }
                });
                holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDelete(holder.getAdapterPosition());
                    }
                });
            }
        };
    }

    /** Uploads the compressed pictures; closes the loading dialog the screen left open. */
    public void uploadPics(List<String> compressed) {
        String b64;
        try {
            b64 = LubanUtils.toBase64(compressed);
        } catch (IOException e) {
            mView.dismissLoadingDialog();
            mView.showToast("保存失败");
            return;
        }
        ApiManager.addCovers(b64, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (isViewAttached()) {
                    int old = pics.size();
                    replace(result);
                    mView.notifyItemRangeInserted(old, pics.size() - old);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewAttached()) {
                    mView.showToast(msg);
                }
            }

            @Override
            public void onAfter() {
                if (isViewAttached()) {
                    mView.dismissLoadingDialog();
                }
            }
        });
    }

    public void deletePic(final int pos) {
        if (pos < 0 || pos >= pics.size()) {
            return;
        }
        final MyCoverBean bean = pics.get(pos);
        ApiManager.deleteCover(bean.getId(), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                int at = pics.indexOf(bean);
                if (isViewAttached() && at >= 0) {
                    pics.remove(at);
                    mView.notifyItemRemoved(at);
                    mView.setFooterShow(true);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isViewAttached()) {
                    mView.showToast(msg);
                }
            }
        });
    }

    public List<MyCoverBean> getPicList() {
        return pics;
    }
}
