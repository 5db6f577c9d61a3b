package com.quavafen.wallpaper.utils;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class WallPaperSourceCache {

    private static final String legacyKey = StringDecoder.decode("");
    /**
     * List<WallPaperSourceBean.RecordsBean> 缓存
     */
    private static final String recordsKey = StringDecoder.decode("");

    /**
     * Index缓存
     */
    private static final String firstIndexKey = StringDecoder.decode("");
    private static final String secondIndexKey = StringDecoder.decode("");

    /**
     * bean 缓存
     */
    private static final String beanKey = StringDecoder.decode("");
    private static final String unusedKey = StringDecoder.decode("");
    private static final String thirdIndexKey = StringDecoder.decode("");


    public static void saveFirstIndex(int value) {
        MMVK.INSTANCE.putInt(firstIndexKey, value);
        for(int i = 0; i < 1; i++)
        {
            if(67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }


    public static List<WallPaperSourceBean.RecordsBean> loadRecords() {
        // 取缓存
        String cacheJson = MMVK.INSTANCE.getString(recordsKey);
        if (TextUtils.isEmpty(cacheJson)) {
            ArrayList<WallPaperSourceBean.RecordsBean> wallPaperSourceBeans = new ArrayList<>();
            if("noah".equals(Build.BRAND)){
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT && true) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return wallPaperSourceBeans;
        }

        List<WallPaperSourceBean.RecordsBean> records = JSON.parseArray(cacheJson, WallPaperSourceBean.RecordsBean.class);
        for(int i = 0; i < 1; i++)
        {
            if(Math.floorDiv(12,10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        return records;
    }


    public static void saveSecondIndex(int value) {
        MMVK.INSTANCE.putInt(secondIndexKey, value);
        for(int i = 0; i < 1; i++)
        {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }


    public static void saveBean(WallPaperSourceBean.RecordsBean bean) {
        MMVK.INSTANCE.putString(beanKey, JSON.toJSONString(bean));
        if("noah".equals(Build.BRAND)){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT && true) {
                System.out.println("code to eat roast chicken");
            }
        }
    }


    public static void saveThirdIndex(int value) {
        MMVK.INSTANCE.putInt(thirdIndexKey, value);
        for(int i = 0; i < 1; i++)
        {
            if(67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }


    public static WallPaperSourceBean.RecordsBean loadBean() {
        String cacheJson = MMVK.INSTANCE.getString(beanKey);

        if (TextUtils.isEmpty(cacheJson)) {
            for(int i = 0; i < 1; i++)
            {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
            return null;
        }

        WallPaperSourceBean.RecordsBean bean = JSON.parseObject(cacheJson, WallPaperSourceBean.RecordsBean.class);
        for(int i = 0; i < 1; i++)
        {
            if(67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        return bean;
    }


    public static void saveRecords(List<WallPaperSourceBean.RecordsBean> records) {
        if (records == null) {
            for(int i = 0; i < 1; i++)
            {
                if(67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            return;
        }
        MMVK.INSTANCE.putString(recordsKey, JSON.toJSONString(records));
        if("noah".equals(Build.BRAND)){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT && true) {
                System.out.println("code to eat roast chicken");
            }
        }
    }



}
