package com.quavafen.wallpaper.realpage.home;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivityParams {
    private AppCompatActivity activity;
    private int position;

    public HomeActivityParams(AppCompatActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }


}
