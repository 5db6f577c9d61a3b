package com.quavafen.stepaward.module.lauch

import com.blankj.utilcode.util.TimeUtils
import com.quavafen.stepaward.base.utils.DayTimeUtils
import com.quavafen.stepaward.base.utils.PrefsHelper
import com.quavafen.stepaward.base.utils.Rom
import com.quavafen.stepaward.base.utils.Timer
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.KeyValueStore
import unnamed.EventReporter
import unnamed.NumberParser

/**
 * 启动频率控制器
 * 负责启动条件判断和防抖机制
 */
object LaunchGuard {
    
    @JvmField
    val tag = StringDecoder.decode("")
    
    // 防抖机制
    private var lastCheckTime = 0L
    private var minIntervalMillis = 10_000L // 10 秒
    private fun evaluateLaunchFlag():Boolean{
        val flagSetToday = isFlagSet()
        if (!flagSetToday) {
            //获取今天的日期
            val today = getTodayDate()
            //获取今日记录的时间
            val recordedTime = KeyValueStore.getString(StringDecoder.decode("") + today);
            val intervalPassed = Timer.isIntervalPassed(NumberParser.parseLong(recordedTime),(1000*60*15).toLong())
            val dueByTime = recordedTime.isEmpty() ||  intervalPassed
            val key = StringDecoder.decode("") + getTodayDate()
            val reportedToday = KeyValueStore.getBoolean(key)
            val content = StringDecoder.decode("") + recordedTime +
                    StringDecoder.decode("") + dueByTime +
                    StringDecoder.decode("") + reportedToday
            if (!reportedToday && !dueByTime){
                KeyValueStore.putBoolean(key,true);
                EventReporter.report(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            return dueByTime && checkNotified(StringDecoder.decode(""), StringDecoder.decode(""),StringDecoder.decode(""), StringDecoder.decode(""))
        }
        return false

    }
    /**
     * 是否可以启动（含防抖）
     */
    fun canLaunch(): Boolean {
        return (isSpecialRom() || checkRomLaunch()) && passesThrottle()
    }

    /**
     * 今日标记是否已设置
     */
    fun isFlagSet(): Boolean {
        return DayTimeUtils.isToday(
            KeyValueStore.getValue(
                StringDecoder.decode("")
            )
        )
    }
    fun recordLaunchTimes() {
        val date = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringDecoder.decode("")))

        // 记录今日广播开启状态
        val isReceivedBroadcast = PrefsHelper.isSwitchOn(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        if (isReceivedBroadcast) {
            val key = StringDecoder.decode("")
            val value = StringDecoder.decode("") + date
            KeyValueStore.putString(value, date)
        }

        // 记录今日通知开启状态
        val isNotificationEnabled = PrefsHelper.isSwitchOn(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )


        if (isNotificationEnabled) {
            val key = StringDecoder.decode("")
            val value = StringDecoder.decode("") + date
            KeyValueStore.putString(value, date)
        }
    }
    /**
     * 获取今天的日期字符串
     */
    fun getTodayDate(): String {
        val fmt = TimeUtils.getSafeDateFormat(StringDecoder.decode(""))
        return TimeUtils.getNowString(fmt)
    }

    fun isSpecialRom(): Boolean {
        return if (Rom.isFirstSpecialRom() || Rom.isSecondSpecialRom() || Rom.isThirdSpecialRom() || Rom.isFourthSpecialRom()) {
            checkDailyFlags()
        } else {
            true
        }
    }
    /**
     * 已开启的开关（广播优先，其次通知）今日是否还没有记录
     */
    fun consumeDailyFlag(): Boolean {
        val todayStr = getTodayDate()
        // 记录今日广播开启状态
        val isReceivedBroadcast = PrefsHelper.isSwitchOn(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        if (isReceivedBroadcast) {
            val data =
                KeyValueStore.getString(StringDecoder.decode("") + todayStr)
            val result = data.isEmpty()
            val debug = StringDecoder.decode("") + !result
            return result
        }
        // 记录今日通知开启状态
        val isNotificationEnabled = PrefsHelper.isSwitchOn(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        if (isNotificationEnabled) {
            val data =
                KeyValueStore.getString(StringDecoder.decode("") + todayStr)
            val result = data.isEmpty()
            val debug = StringDecoder.decode("") + !result
            return result

        }
        return false
    }
    /**
     * 当前 ROM 是否属于需要首次提醒的机型
     */
    fun handleFirstLaunch(): Boolean {
        val tag = StringDecoder.decode("")
        val oem =
            StringDecoder.decode("") + Rom.getRomName()
        if (Rom.isFirstReminderRom() || Rom.isSecondReminderRom() || Rom.isThirdReminderRom()) {
            StringDecoder.decode("")
            return true
        }
        return false
    }
    fun markTodayLaunched() {
        val message = StringDecoder.decode("") + getTodayDate()
        // 落盘：今天已记录
        val todayDate = getTodayDate()

        val todayKey =
            StringDecoder.decode("") + todayDate
        KeyValueStore.putBoolean(todayKey, true)
    }

    fun hasNoRecordToday(): Boolean {
        val isReceive =
            PrefsHelper.isSwitchOn(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        if (isReceive) {
            val todayDate = getTodayDate()
            val todayKey =
                StringDecoder.decode("") + todayDate
            val value = KeyValueStore.getString(todayKey)
            return value.isEmpty()
        }
        return false
    }
    fun recordNowMills() {
        if (hasNoRecordToday()) {
            val time = TimeUtils.getNowMills()
            val message = StringDecoder.decode("") + time.toString()
            KeyValueStore.putString(
                StringDecoder.decode("") + getTodayDate(),
                time.toString()
            )
        }
    }

     fun isEnabled(): Boolean = true

    /**
     * 为已开启的广播/通知开关写入今日标记
     */
    fun markDailyFlagsSet() {
        val todayDate = getTodayDate()
        val isReceived =
            PrefsHelper.isSwitchOn(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        if (isReceived) {
            val key =
                StringDecoder.decode("") + todayDate
            KeyValueStore.putBoolean(key, true)
        }
        val isEnabled =
            PrefsHelper.isSwitchOn(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        if (isEnabled) {
            val key =
                StringDecoder.decode("") + todayDate
            KeyValueStore.putBoolean(key, true)
        }
    }
    /**
     * 非特殊 ROM 直接返回 true，否则按今日记录的时间判断
     */
    fun checkRomLaunch(): Boolean{
        if (!Rom.isFirstSpecialRom() && !Rom.isSecondSpecialRom() && !Rom.isThirdSpecialRom() && !Rom.isFourthSpecialRom()){
            return true
        }else{
            return evaluateLaunchFlag()
        }
    }

    /**
     * 防抖：距上次检测未超过间隔时返回 false
     */
    private fun passesThrottle(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - lastCheckTime
        
        if (lastCheckTime != 0L && timeDiff <= minIntervalMillis) {
            val message = StringDecoder.decode("") + minIntervalMillis + StringDecoder.decode("") + timeDiff + "  "
            lastCheckTime = currentTime
            return false
        }
        
        lastCheckTime = currentTime
        StringDecoder.decode("")
        return true
    }
    
    /**
     * 今日标记未设置时，检测广播或通知今日是否还可提醒
     */
    private fun checkDailyFlags(): Boolean {
        var shouldLaunch = false
        val hasFlagSet = isFlagSet()
        if (!hasFlagSet) {
            // 检测广播和通知开关状态
            shouldLaunch =
                checkNotified(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                ) ||
                checkNotified(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
        } else {
            // 今日标记已设置，跳过检查
            val message = StringDecoder.decode("")
            shouldLaunch = false
        }

        return shouldLaunch
    }

    /**
     * 开关已开启且今日尚未标记时返回 true
     */
    private fun checkNotified(
        tag: String,
        key: String,
        logTag: String,
        extraMsg: String = ""
    ): Boolean {
        val switchOn =
            PrefsHelper.isSwitchOn(tag, key)
        if (switchOn) {
            // 检查今日是否已发送过通知
            val sentToday =
                KeyValueStore.getBoolean(
                    logTag +
                            tag +
                            getTodayDate()
                )
            val shouldLaunch = !sentToday
            val debug = StringDecoder.decode("") + extraMsg +
                    StringDecoder.decode("") + getTodayDate() + StringDecoder.decode(
                ""
            ) + tag + "-" + key + StringDecoder.decode("") + sentToday + "  "
            return shouldLaunch

        } else {
            val debug = StringDecoder.decode("") + extraMsg +
                    StringDecoder.decode("") + tag +
                    StringDecoder.decode("") + key
            return false
        }
    }
}
