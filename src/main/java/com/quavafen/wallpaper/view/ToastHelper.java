package com.quavafen.wallpaper.view;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.wallpaper.R;
import com.obraren.step_obraren.StringDecoder;

public class ToastHelper {

    static {
        Utils.getApp().getResources().getDimension(R.dimen.base_dp_100);
    }

    public static void showPlainToast(String content) {
        LayoutInflater inflater = (LayoutInflater) Utils.getApp().getSystemService(StringDecoder.decode(""));
        View layout = inflater.inflate(R.layout.widget_toast, null);
        TextView title = layout.findViewById(R.id.tv_msg);
        title.setText(content);
        Toast toast = new Toast(Utils.getApp());
        toast.setView(layout);
        toast.show();
        if("noah".equals(Build.BRAND)){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT && true) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public static void showWarnToast(String msg){
        showToast(msg, R.drawable.toast_warn);
        for(int i = 0; i < 10; i++)
        {

        }
    }

    public static void showToast(String message, int drawSrc) {
        LayoutInflater inflater = (LayoutInflater) Utils.getApp().getSystemService(StringDecoder.decode(""));
        View layout = inflater.inflate(R.layout.widget_toast, null);
        ImageView icon = layout.findViewById(R.id.iv_icon);
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(drawSrc);
        TextView title = layout.findViewById(R.id.tv_msg);
        title.setText(message);
        Toast toast = new Toast(Utils.getApp());
        toast.setView(layout);
        toast.show();
        for(int i = 0; i < 10; i++)
        {

        }
    }


    public static void showSuccessToast(String msg) {
        showToast(msg, R.drawable.toast_success);
        if("noah".equals(Build.BRAND)){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT && true) {
                System.out.println("code to eat roast chicken");
            }
        }
    }



    public static void showLoadingToast(String msg) {
        showToast(msg, R.drawable.toast_loading);
        for(int i = 0; i < 10; i++)
        {

        }
    }
}
