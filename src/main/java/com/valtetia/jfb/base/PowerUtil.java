package com.valtetia.jfb.base;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * @Title: PowerUtil
 * @Description: 锁屏唤醒工具类
 */
public class PowerUtil {

    private KeyguardManager.KeyguardLock keyguardLock;
    private PowerManager.WakeLock wakeLock;

    /**
     * 初始化
     * @param context
     */
    public PowerUtil(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken, not only keeps it on.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP, "HongbaoWakelock");
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = km.newKeyguardLock("HongbaoKeyguardLock");
    }

    @SuppressWarnings("deprecation")
    private void acquireLocks() {
        // The timeout of 30 * 60 * 1000 = 1,800,000 ms releases the wake lock on its own.
        wakeLock.acquire(30 * 60 * 1000L /*30 minutes*/);
        keyguardLock.disableKeyguard();
    }

    private void releaseLocks() {
        // The wake lock may already have timed out; the keyguard is re-enabled either way.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        keyguardLock.reenableKeyguard();
    }

    public void setAwake(boolean awake) {
        if (awake) {
            acquireLocks();
        } else {
            releaseLocks();
        }
    }
}
