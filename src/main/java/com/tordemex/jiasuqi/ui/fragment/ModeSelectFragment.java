/*
 * A dialog offers a choice between two modes, stored through PreferencesUtils as 1 for the smart
 * row and 0 for the standard row. It opens on the saved mode, and each row tap updates the
 * highlight and selectIndex. Confirm writes selectIndex to preferences before passing it to the
 * listener, so the listener can read the new value back; cancel only dismisses. The dialog cannot
 * be cancelled by back or outside taps, and every dismissal fires the optional close listener and
 * tries to hide the soft keyboard.
 */
package com.tordemex.jiasuqi.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jakewharton.rxbinding2.view.RxView;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.ui.AppApplication;
import com.tordemex.jiasuqi.util.PreferencesUtils;
import com.tordemex.jiasuqi.util.Util;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ModeSelectFragment extends DialogFragment {

    Button btnConfirm, btnCancel;
    TextView tvTitle, tvSmart, tvStandard, tvContent;
    View rlSmart, rlStandard;
    ImageView ivSmart, ivStandard;
    private OnConfirmClickListener listener;

    private OnCloseListener closeListener;
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mode_change, container);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnCancel = view.findViewById(R.id.btn_cancel);
        rlSmart = view.findViewById(R.id.rl_mode_smart);
        rlStandard = view.findViewById(R.id.rl_mode_stand);
        tvSmart = view.findViewById(R.id.tv_mode_smart);
        tvStandard = view.findViewById(R.id.tv_mode_standard);
        ivSmart = view.findViewById(R.id.iv_mode_smart);
        ivStandard = view.findViewById(R.id.iv_mode_standard);

        // Loading the saved mode first makes the dialog open with the current choice highlighted.
        selectIndex = PreferencesUtils.getInstance(AppApplication.getInstance()).getModeType();
        updateWithType(selectIndex);

        RxView.clicks(rlSmart)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A row tap only moves the highlight and selectIndex; nothing is saved until
                // confirm.
                updateWithType(1);
                selectIndex = 1;
            }
        });

        RxView.clicks(rlStandard)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                updateWithType(0);
                selectIndex = 0;
            }
        });

        RxView.clicks(btnConfirm)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // Saved before the listener runs, so the callback can read the new mode from
                // preferences.
                PreferencesUtils.getInstance(AppApplication.getInstance()).setModeType(selectIndex);

                if (listener != null) {
                    listener.onClick(selectIndex);
                }
                dismiss();
            }
        });

        RxView.clicks(btnCancel)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelling turned off, back presses and outside taps are ignored, so only the
        // confirm and cancel buttons close the dialog.
        setCancelable(false);

        return view;

    }

    /**
     * Uses 1 for smart and 0 for standard; onCreateView replaces this value from preferences
     * before any click can happen.
     */
    int selectIndex = 0;

    /**
     * Resets both rows to grey with their check icons hidden, then highlights the row for index; a
     * value other than 0 or 1 leaves both unselected.
     */
    private void updateWithType(int index) {
        tvStandard.setTextColor(Color.parseColor("#333333"));
        tvSmart.setTextColor(Color.parseColor("#333333"));
        ivStandard.setVisibility(View.GONE);
        ivSmart.setVisibility(View.GONE);

        if (index == 0) {
            tvStandard.setTextColor(Color.parseColor("#4b6ef7"));
            ivStandard.setVisibility(View.VISIBLE);
        }

        if (index == 1) {
            tvSmart.setTextColor(Color.parseColor("#4b6ef7"));
            ivSmart.setVisibility(View.VISIBLE);
        }


    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires on every dismissal, whether from confirm or cancel.
        if (closeListener != null)
            closeListener.onClose();
        try {
            // Skipped when the fragment has no context or view, and any failure while hiding the
            // keyboard is ignored.
            if (getContext() != null && getView() != null)
                Util.hideSoftInput(getContext(), getView());
        } catch (Exception e) {

        }
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface OnConfirmClickListener {
        void onClick(int type);
    }

    public interface OnCloseListener {
        void onClose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Any exception from super.show, such as one thrown after the host's state is saved, is
        // swallowed and the dialog simply does not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {

        }
    }

    public void setParameter(String title, String content) {
        setParameter(0, title, content);
    }

    public void setContext(Context c) {
        mContext = c;
    }

    public void setParameter(int resourceId, String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", resourceId);
        bundle.putString("title", title);
        bundle.putString("content", content);
        setArguments(bundle);
    }

    /**
     * The cast truncates: at density 3.0, 5 dp gives exactly 15 px, and at density 2.625, 5 dp
     * gives 13.125, which becomes 13.
     */
    public int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
