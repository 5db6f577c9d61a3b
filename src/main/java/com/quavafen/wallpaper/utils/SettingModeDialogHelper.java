package com.quavafen.wallpaper.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.quavafen.wallpaper.realpage.details.view.WallPaperDetailView;
import com.quavafen.wallpaper.view.dialog.BottomSettingModeDialog;
import com.obraren.step_obraren.StringDecoder;

import unnamed.SettingModeCallback;

public class SettingModeDialogHelper {


    public static void showSettingModeDialog(Context context, WallPaperDetailView wallPaperDetailView, int wallPaperId, int wallPaperType, SettingModeCallback callback) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            for(int i = 0; i < 1; i++)
            {
                if(Math.floorDiv(12,10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
            return;
        }

        String title;
        if (wallPaperType == 2) {
            title = StringDecoder.decode("");
        } else {
            title = StringDecoder.decode("");
        }
        BottomSettingModeDialog bottomSettingModeDialog = new BottomSettingModeDialog(context, title, wallPaperDetailView);
        bottomSettingModeDialog.setOnModeClickListener(new BottomSettingModeDialog.OnModeClickListener() {
            @Override
            public void onSecondModeClick() {
                callback.onModeSelected(2, true);
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onThirdModeClick() {
                callback.onModeSelected(3, true);
                if("noah".equals(Build.BRAND)){
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT && true) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onFirstModeClick() {
                callback.onModeSelected(1, true);
                for(int i = 0; i < 1; i++)
                {
                    if(Math.floorDiv(12,10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            }
        });
        bottomSettingModeDialog.show();
        for(int i = 0; i < 1; i++)
        {
            if(67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
