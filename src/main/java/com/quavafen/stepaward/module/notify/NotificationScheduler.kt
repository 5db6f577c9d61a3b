package com.quavafen.stepaward.module.notify

import android.content.Context
import android.os.Build

import com.blankj.utilcode.util.TimeUtils
import com.rn.io.utils.DeviceConditionUtils
import com.quavafen.stepaward.business.net.bean.NotificationTime
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.ApiUrls
import com.obraren.tool.network.NetRequest
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.KeyValueStore

import unnamed.EnvironmentFlags

object NotificationScheduler {

    fun updateDailyCount() {
        val today = TimeUtils.getNowString(
            TimeUtils.getSafeDateFormat(
                StringDecoder.decode("")
            )
        )
        val saved = KeyValueStore.getString(
            StringDecoder.decode("")
        )

        val count = if (today == saved) {
            KeyValueStore.getInt(
                StringDecoder.decode("")
            ) + 1
        } else {
            KeyValueStore.putString(
                StringDecoder.decode(""),
                today
            )
            1
        }

        StringDecoder.decode("")
        StringDecoder.decode("") + count
        KeyValueStore.putInt(
            StringDecoder.decode(""),
            count
        )

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun isNotificationAllowed(context: Context): Boolean {
        val allowed = EnvironmentFlags.isPrimaryFlagOn()
                || EnvironmentFlags.isSecondaryFlagOn()
                || DeviceConditionUtils.isSatisfied(context)

        StringDecoder.decode("")
        StringDecoder.decode("") + EnvironmentFlags.isPrimaryFlagOn() +
                StringDecoder.decode("") + EnvironmentFlags.isSecondaryFlagOn() +
                StringDecoder.decode("") + DeviceConditionUtils.isSatisfied(
            context
        ) + " "

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        return allowed
    }

    fun recordLastNotifyTime() {
        StringDecoder.decode("")
        StringDecoder.decode("")
        KeyValueStore.putLong(
            StringDecoder.decode(""),
            TimeUtils.getNowMills()
        )

        if (Build.BRAND.equals(
            "noah"
        ) && System.currentTimeMillis() < Build.VERSION.SDK_INT
        ) {
            println("code to eat roast chicken")
        }
    }

    fun checkNotifyPermission(context: Context): Boolean {
        val granted = EnvironmentFlags.isPrimaryFlagOn() || DeviceConditionUtils.isSatisfied(context)
        StringDecoder.decode("")
        StringDecoder.decode("") + EnvironmentFlags.isPrimaryFlagOn() +
                StringDecoder.decode("") + DeviceConditionUtils.isSatisfied(
            context
        ) + " "

        if (Build.BRAND.equals(
            "noah"
        ) && System.currentTimeMillis() < Build.VERSION.SDK_INT
        ) {
            println("code to eat roast chicken")
        }

        return granted
    }

    fun fetchNotificationTime() {
        val saved = KeyValueStore.getLong(
            StringDecoder.decode("")
        )
        if (saved == 0L) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            NetRequest.build(
                ApiUrls.resolve(StringDecoder.decode(""))
            )
                .execute(NotificationTimeCallback())
        } else {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun isWithinNotifyInterval(): Boolean {
        val now = TimeUtils.getNowMills()
        val lastTime = KeyValueStore.getLong(
            StringDecoder.decode("")
        )
        val elapsed = now - lastTime
        val withinInterval = elapsed < getNotifyInterval() && lastTime != 0L

        StringDecoder.decode("")
        StringDecoder.decode("") + now +
                StringDecoder.decode("") + lastTime +
                StringDecoder.decode("") + elapsed +
                StringDecoder.decode("") + getNotifyInterval() + " $withinInterval" +
                StringDecoder.decode("") + lastTime

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        return withinInterval
    }

    fun shouldNotifyToday(): Boolean {
        val dailyCount = KeyValueStore.getInt(
            StringDecoder.decode("")
        )
        val maxDaily = KeyValueStore.getIntOrDefault(
            StringDecoder.decode(""),
            12
        )
        val today = TimeUtils.getNowString(
            TimeUtils.getSafeDateFormat(
                StringDecoder.decode("")
            )
        )
        val saved = KeyValueStore.getString(
            StringDecoder.decode("")
        )

        val result = if (today == saved) {
            StringDecoder.decode("")
            StringDecoder.decode("") + dailyCount +
                    StringDecoder.decode("") + maxDaily
            dailyCount >= maxDaily
        } else {
            StringDecoder.decode("")
            StringDecoder.decode("") + saved +
                    StringDecoder.decode("") + today +
                    StringDecoder.decode("")
            false
        }

        if (Build.BRAND.equals(
            "noah"
        ) && System.currentTimeMillis() < Build.VERSION.SDK_INT
        ) {
            println("code to eat roast chicken")
        }

        return result
    }

    // Defaults to 30 minutes when nothing has been stored
    fun getNotifyInterval(): Long {
        val interval = KeyValueStore.getLongOrDefault(
            StringDecoder.decode(""),
            30 * 60 * 1000L
        )

        for (i in 0..<10) {
        }

        return interval
    }

    class NotificationTimeCallback internal constructor() : IResponse<NotificationTime> {

        override fun onSuccess(data: NotificationTime?) {
            saveNotificationTime(data)

            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        fun saveNotificationTime(notificationTime: NotificationTime?) {
            notificationTime?.let {
                StringDecoder.decode("")
                StringDecoder.decode("") + it.timestamp
                StringDecoder.decode("")
                StringDecoder.decode("") + it.dayTimes
                KeyValueStore.putLong(
                    StringDecoder.decode(""),
                    it.timestamp.toLong()
                )
                KeyValueStore.putInt(
                    StringDecoder.decode(""),
                    it.dayTimes
                )
            }

            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        override fun onFailure(code: String?, msg: String?) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
}
