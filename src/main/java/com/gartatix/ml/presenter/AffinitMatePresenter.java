package com.gartatix.ml.presenter;

import android.os.Handler;
import android.os.Looper;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.MateUserBean;
import com.gartatix.ml.contract.AffinitMateContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.GsonUtil;

import java.util.Random;

/**
 * Matching: while the backend looks for a mate a random fitness spins on the view (the random
 * timer); the match's fitness and blurred avatar follow, and a moment later the mate is called.
 */
public class AffinitMatePresenter extends BasePresenter<AffinitMateContract.IView> {
    private static final long SPIN_MS = 150, CALL_DELAY_MS = 2000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    /** Bumped by removeTasks: a reply of an older request is dropped. */
    private int generation;
    private Runnable callTask;
    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            if (isViewAttached()) {
                mView.showFitNess(60 + random.nextInt(40) + "%");
                handler.postDelayed(this, SPIN_MS);
            }
        }
    };

    /** Looks for a mate for a video (or voice) call. */
    public void updateMateUser(boolean isVideo) {
        cancleRandomTimer();
        removeTasks();
        handler.post(spin);
        final int gen = generation;
        ApiManager.randomMatch(isVideo ? 2 : 1, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (gen != generation || !isViewAttached()) return;
                cancleRandomTimer();
                final MateUserBean mate = GsonUtil.GsonToBean(result, MateUserBean.class);
                mView.showFitNess(mate.getFitness() + "%");
                mView.showMateAvatar(mate.getIcon());
                callTask = () -> {
                    if (isViewAttached()) mView.callMate(mate);
                };
                handler.postDelayed(callTask, CALL_DELAY_MS);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (gen != generation || !isViewAttached()) return;
                cancleRandomTimer();
                mView.matchFailed(code, msg);
            }
        });
    }

    public void cancleRandomTimer() {
        handler.removeCallbacks(spin);
    }

    /** Drops the pending call and the reply of a request still under way. */
    public void removeTasks() {
        generation++;
        if (callTask != null) {
            handler.removeCallbacks(callTask);
            callTask = null;
        }
    }
}
