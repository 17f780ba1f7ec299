/*
 * A bottom-anchored dialog shows a title and content passed through setParameter and offers a
 * single confirm button. It turns the first occurrence of a fixed bracketed phrase in the content
 * into a blue, underline-free link that opens WebViewActivity. A confirm click calls the
 * registered confirm listener, then dismisses the sheet unless setWhenClickDismiss(false) was
 * called. Arguments and listeners must be set before show, because onCreateView reads the
 * arguments and onStart attaches the dismiss listener.
 */
package com.tordemex.jiasuqi.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jakewharton.rxbinding2.view.RxView;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.ui.activity.WebViewActivity;
import com.tordemex.jiasuqi.util.Defaultcontent;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BottomSheetFragment extends DialogFragment {

    TextView tvTitle,tvContent;
    Button btnConfirm,btnCancel;

    /**
     * Defaults to true, so a confirm click dismisses the sheet; when false, the sheet stays open
     * after the listener runs.
     */
    boolean whenClickDismiss = true;

    public boolean isWhenClickDismiss() {
        return whenClickDismiss;
    }

    public void setWhenClickDismiss(boolean whenClickDismiss) {
        this.whenClickDismiss = whenClickDismiss;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the no-frame style and bottom theme apply before the dialog is
        // built.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must not be null: setParameter has to run before show, or the getString calls below
        // throw.
        Bundle arguments = getArguments();

        View view = inflater.inflate(R.layout.fragment_confirm_protocol_sheet,container);

        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnCancel = view.findViewById(R.id.btn_cancel);

        if(TextUtils.isEmpty(arguments.getString("title"))){
            tvTitle.setVisibility(View.GONE);
            tvContent.setGravity(Gravity.CENTER);
            btnConfirm.setText("确 认");
        }
        tvTitle.setText(arguments.getString("title"));
        tvContent.setText(arguments.getString("content"));
        // Must come after setText on the content, because setStyle reads the plain text back and
        // replaces it with a styled copy.
        setStyle();
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        btnConfirm.setText("同意并继续");
        btnCancel.setVisibility(View.GONE);

        btnConfirm.setBackgroundResource(R.drawable.shape_bt_login_blue);

        // The extra spacing is 8 dp converted to pixels; the multiplier of 1 leaves normal line
        // height otherwise.
        tvContent.setLineSpacing(dp2px(getContext(),8),1);
        tvContent.setPadding(tvContent.getPaddingLeft(),dp2px(getContext(),18),tvContent.getPaddingRight(),tvContent.getPaddingBottom()+dp2px(getContext(),8));

        // throttleFirst lets the first click through and drops the rest for two seconds, so a
        // double tap calls the listener once.
        RxView.clicks(btnConfirm).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(listener != null){
                    listener.onClick();
                }
                if(isWhenClickDismiss())
                    dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then; BOTTOM gravity anchors the
        // sheet to the bottom of the screen.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);

        // Only read here, so a dismiss listener set after onStart has run is not applied to the
        // current dialog.
        if(onDismissListener != null)
            getDialog().setOnDismissListener(onDismissListener);
    }


    private ConfirmFragment.OnConfirmClickListener listener;
    private DialogInterface.OnDismissListener onDismissListener;
    private ConfirmFragment.OnCloseListener closeListener;

    public void setOnConfirmClickListener(ConfirmFragment.OnConfirmClickListener listener){
        this.listener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener){
        this.onDismissListener = dismissListener;
    }

    public void setParameter(String title,String content) {
        setParameter(0,title,content);
    }

    /**
     * Replaces any earlier arguments with a fresh bundle; call it before the fragment is shown.
     */
    public void setParameter(int type, String title,String content) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("title",title);
        bundle.putString("content",content);
        setArguments(bundle);
    }


    private void setStyle() {
        try {
            String text =  tvContent.getText().toString();
            SpannableString spannableString = new SpannableString(text);
            // Only the first occurrence becomes a link. If the phrase is absent, start is -1,
            // setSpan throws, and the catch keeps the plain text.
            int start = text.indexOf("《服务协议及隐私政策》");
            int end = start +"《服务协议及隐私政策》".length();
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#258eff"));
            spannableString.setSpan(blueSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(getActivity(),WebViewActivity.class);
                    intent.putExtra("url",Defaultcontent.privateUrl_login);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Keeps the colour from the blue span but drops the default link underline.
                    ds.setUnderlineText(false);
                }
            };

            spannableString.setSpan(clickableSpan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod, the ClickableSpan would never receive taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(spannableString);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The cast truncates toward zero: at density 2.625, 8 dp gives 21.0 px, which becomes 21, and
     * 18 dp gives 47.25, which becomes 47.
     */
    public int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

}
