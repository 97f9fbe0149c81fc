/*
 * Counts down to a registration's expiry with Android's CountDownTimer, reporting the remaining
 * whole seconds about once a second and signalling expiry at the end. start() picks the path: a
 * date already passed calls expired() at once, a future date starts the timer, and a null date
 * does nothing. stop() cancels and clears the timer, and the finish callback calls it before
 * expired().
 */
package com.syvitia.sdk.account.transfer;

import android.os.CountDownTimer;
import android.util.Log;

import java.util.Date;

/**
 * 账号转移过期倒计时计时器。
 */
public class IGGAccountTransferRegistrationExpirationCountdownTimer {

    private final static String TAG = "IGGAccountTransferRegistrationExpirationCountdownTimer";
    
    private TickCountdown timer;
    private Date expireDate;
    IGGAccountTransferRegistrationExpirationCountdownTimerListener listener;
    
    /**
     * IGGAccountTransferRegistrationExpirationCountdownTimer的构造函数，通常从IGGAccountTransferRegistration的getCountdownTimer方法获取本类的实例。
     * @param expireDate 过期日期。
     */
    public IGGAccountTransferRegistrationExpirationCountdownTimer(Date expireDate){
        this.expireDate = expireDate;
    }

    /**
     * 启动计时器。
     * @param listener 计时器监听实例。
     */
    public void start(IGGAccountTransferRegistrationExpirationCountdownTimerListener listener) {
        this.listener = listener;
        long now = System.currentTimeMillis();
        if(expireDate != null){
            Date nowDate = new Date(now);
            if(expireDate.before(nowDate)){
                //如果现在就超过转移期限，则直接回调为过期状态。
                listener.expired();
            }else{
                long millis = expireDate.getTime() - nowDate.getTime();
                timer = new TickCountdown(millis, 1000);
                timer.start();
            }
        }
    }
    
    /**
     * 停止计时器。
     */
    public void stop(){
        // Cancelling and clearing under the lock means a second call, such as the one from
        // onFinish after an earlier stop(), finds null and does nothing.
        synchronized (this) {
            if(timer != null){
                Log.i(TAG, "timer.cancel()");
                timer.cancel();
                timer = null;
            }
        }
    }
    
    class TickCountdown extends CountDownTimer {
        
        public TickCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        
        @Override
        public void onFinish() {
            stop();
            
            listener.expired();
        }
        
        @Override
        public void onTick(long millisUntilFinished) {
            Log.i(TAG, "timer run......");
            
            long now = System.currentTimeMillis();
            Date nowDate = new Date(now);
            // Seconds are recomputed from the wall clock and truncated instead of being taken from
            // millisUntilFinished; for example, 90.7 s left reports 90.
            int seconds = (int) ((expireDate.getTime() - nowDate.getTime()) / 1000);
            listener.tick(seconds);
        }
        
    }
}
