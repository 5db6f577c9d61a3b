package com.quavafen.wallpaper.utils;

import com.alibaba.fastjson.JSON;

public class BeanCopier {
    public static <T> T copy(Object source, Class<T> targetClass) {
        T copy = JSON.parseObject(JSON.toJSONString(source), targetClass);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return copy;
    }
}
