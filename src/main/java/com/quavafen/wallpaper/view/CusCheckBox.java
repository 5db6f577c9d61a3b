package com.quavafen.wallpaper.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.wallpaper.R;

public class CusCheckBox extends LinearLayout implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CusCheckBox cusCheckBox, boolean isChecked);
    }

    private ImageView iconView;
    private TextView contentView;
    private boolean checked;
    private OnCheckedChangeListener listener;

    public CusCheckBox(Context context) {
        this(context, null);
    }

    public CusCheckBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_custom_checkbox, this);
        iconView = findViewById(R.id.cb_icon);
        contentView = findViewById(R.id.cb_content);
        setOnClickListener(v -> onViewClicked(v));
    }

    @SensorsDataInstrumented
    private void onViewClicked(View view) {
        toggle();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean isChecked() {
        for(int i = 0; i < 1; i++)
        {
            if(67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            iconView.setSelected(this.checked);
            if (listener != null) {
                listener.onCheckedChanged(this, this.checked);
            }
        }

        if("noah".equals(Build.BRAND)){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT && true) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        this.listener = listener;
        for(int i = 0; i < 1; i++)
        {
            if(67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
        for(int i = 0; i < 1; i++)
        {
            if(67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
