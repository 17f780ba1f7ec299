/*
 * A non-cancellable dialog with a title, content text, a confirm button and an optional cancel
 * button. setParameter stores type, title and content as fragment arguments, and onCreateView
 * reads them back to choose the layout, wire the buttons and style the text. Types 3 and 4 use the
 * protocol layout, where setStyle turns the agreement names into links. Confirm dismisses and then
 * notifies the confirm listener, while every dismissal notifies the close listener. setParameter
 * must be called before show, because onCreateView reads the arguments without a null check.
 */
package com.tordemex.jiasuqi.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jakewharton.rxbinding2.view.RxView;
import com.tordemex.jiasuqi.R;
import com.tordemex.jiasuqi.ui.activity.WebViewActivity;
import com.tordemex.jiasuqi.util.Defaultcontent;
import com.tordemex.jiasuqi.util.Util;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ConfirmFragment extends DialogFragment {

    TextView tvTitle;
    TextView tvContent;
    Button btnConfirm;
    Button btnCancel;
    /**
     * The confirm listener runs only on a confirm tap; the close listener runs on any dismissal,
     * including after confirm or cancel.
     */
    private OnConfirmClickListener listener;
    private OnCloseListener closeListener;
    private Context mContext;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Type selects the layout: 0 uses fragment_confirm, 3 and 4 use fragment_confirm_protocol,
        // and any other value, such as 1 or 11, uses fragment_confirm_cancel.
        Bundle bundle=getArguments();
        int type=bundle.getInt("type");
        View view = null;
        if(type==0){
            view=inflater.inflate(R.layout.fragment_confirm,container);
        }else if(type==3||type==4){
            view=inflater.inflate(R.layout.fragment_confirm_protocol,container);
        }else {
            view=inflater.inflate(R.layout.fragment_confirm_cancel,container);
        }
        // The same ids are looked up in whichever layout was inflated.
        tvTitle=view.findViewById(R.id.tv_title);
        tvContent=view.findViewById(R.id.tv_content);
        btnConfirm=view.findViewById(R.id.btn_confirm);
        btnCancel=view.findViewById(R.id.btn_cancel);
        String title=bundle.getString("title");
        // A null or empty title hides the title view, centres the content and relabels confirm "确
        // 认". For type 4 that label is replaced again below with "好的".
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
            tvContent.setGravity(Gravity.CENTER);
            btnConfirm.setText("确 认");
        }
        tvTitle.setText(bundle.getString("title"));
        tvContent.setText(bundle.getString("content"));

        // setStyle reads the text back from tvContent, so it must run after the content has been
        // set.
        if(type==3||type==4){
            setStyle();
            if(type==4){
                // Type 4 becomes a single-button notice. Line spacing gains 8dp, top padding
                // becomes 18dp, and bottom padding grows by 8dp.
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                btnConfirm.setText("好的");
                btnCancel.setVisibility(View.GONE);
                btnConfirm.setBackgroundResource(R.drawable.shape_bt_login_blue);
                tvContent.setLineSpacing(dp2px(getContext(),8),1f);
                tvContent.setPadding(tvContent.getPaddingLeft(),dp2px(getContext(),18),tvContent.getPaddingRight(),tvContent.getPaddingBottom()+dp2px(getContext(),8));
            }
        }

        // throttleFirst passes only the first tap in each 2-second window, so a double tap cannot
        // fire the listener twice. The dialog is dismissed before the listener runs; with no
        // listener, confirm only closes the dialog.
        RxView.clicks(btnConfirm).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        // Cancel behaviour depends on type. Types 1, 4 and 11 just dismiss, and type 3 also
        // finishes the host activity. Other types get no handler, so tapping cancel there does
        // nothing.
        if(type==1||type==4||type==11){
            RxView.clicks(btnCancel).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    dismiss();

                }
            });
        }else if(type==3){
            RxView.clicks(btnCancel).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    dismiss();
                    getActivity().finish();
                }
            });
        }
        // Because the dialog is not cancelable, back presses and outside touches do not close it;
        // it closes only through the buttons or a dismiss call.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        return view;
    }
    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The close listener runs first, then the soft keyboard is hidden. Any exception from the
        // keyboard step is ignored, so dismissal still completes.
        super.onDismiss(dialog);
        if (closeListener != null) {
            closeListener.onClose();
        }
        try {
            if(getContext() != null&&getView() != null) {
                Util.hideSoftInput(getContext(), getView());
            }
        } catch (Exception e) {
        }
    }

    public interface OnConfirmClickListener {
        void onClick();
    }

    public interface OnCloseListener {
        void onClose();
    }
    public void setCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any exception from super.show, such as one thrown when the manager can no longer
            // commit, is swallowed and the dialog simply does not appear.
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }
    public void setParameter(String title,String content){
        setParameter(0,title,content);
    }
    public void setContext(Context context){
        this.mContext=context;
    }
    /**
     * Replaces the whole argument bundle; the two-argument form uses type 0.
     */
    public void setParameter(int type,String title,String content){
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putString("title",title);
        bundle.putString("content",content);
        setArguments(bundle);
    }

    /**
     * Colours both agreement names blue and makes them clickable, bolds the key privacy paragraph
     * if present, and for that case makes back finish the host activity. Any failure is caught and
     * logged, leaving the content as plain text.
     */
    private void setStyle(){
        try {
            SpannableString ss = null;
            String content = tvContent.getText().toString();
            ss = new SpannableString(content);
            // Each marker is six characters (《, four characters, 》), hence the fixed +6 end
            // offsets. If a marker is missing, indexOf returns -1, setSpan throws, and the catch
            // leaves the text unstyled.
            int firstIndex = content.indexOf("《服务协议》");
            int secondIndex = content.indexOf("《隐私政策》");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#258eff"));
            ss.setSpan(colorSpan, firstIndex, firstIndex + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Opens WebViewActivity on the agreement URL with an empty title. Turning off the
            // underline leaves colour as the only link cue.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent=new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", Defaultcontent.protocolUrl);
                    intent.putExtra("title","");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            ss.setSpan(clickableSpan, firstIndex, firstIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            colorSpan = new ForegroundColorSpan(Color.parseColor("#258eff"));
            ss.setSpan(colorSpan, secondIndex, secondIndex + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent=new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", Defaultcontent.privateUrl);
                    intent.putExtra("title","");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            ss.setSpan(clickableSpan, secondIndex, secondIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Bold is applied only when this exact paragraph appears verbatim in the content.
            String importantStr="【重点】我们将通过隐私政策向您说明：\n1、为了更好地为您提供服务，我们会根据您的授权内容，收集对应的必要信息（例如注册需要的手机号码、设备信息等）。\n2、未经您的同意，我们不会将上述信息共享给第三方或用于您未授权的其他用途。";
            int importantIndex = content.indexOf(importantStr);
            if (importantIndex!=-1){
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                ss.setSpan(styleSpan, importantIndex, importantIndex+importantStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Without LinkMovementMethod, taps would not reach the ClickableSpans.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(ss);

            // The back key finishes the host activity and consumes the event. This listener is
            // installed only when the privacy paragraph was found.
            if (importantIndex!=-1) {
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            getActivity().finish();
                            return true;
                        }
                        return false;
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Converts dp to pixels for the current density, truncating toward zero; for example, 18dp at
     * density 2.625 gives 47.25, stored as 47.
     */
    public int dp2px(Context context, int dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
