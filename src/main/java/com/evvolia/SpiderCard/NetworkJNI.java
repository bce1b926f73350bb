/*
 * Static entry points that hand work to the activity held in SpiderCard.mAct. Four of them post an
 * android.os.Message to its mHandler, so the work runs on that handler's thread rather than the
 * caller's. One only stores two path strings in static fields, and two send analytics hits through
 * the activity's app tracker. Every method swallows any exception, so a failed call returns
 * silently.
 */
package com.evvolia.SpiderCard;

import android.os.Message;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class NetworkJNI {
    /**
     * Each value is cast to byte into mSendMsg, and the message's what code is read back from that
     * byte, so Msg 200 arrives as what -56; Para1 and Para2 go into arg1 and arg2 uncut.
     */
    public static void doJniMessage(int Msg, int Para1, int Para2) {
        SpiderCard.mAct.mSendMsg[0] = (byte) Msg;
        SpiderCard.mAct.mSendMsg[1] = (byte) Para1;
        SpiderCard.mAct.mSendMsg[2] = (byte) Para2;
        try {
            Message m = Message.obtain(SpiderCard.mAct.mHandler, SpiderCard.mAct.mSendMsg[0], Para1, Para2);
            SpiderCard.mAct.mHandler.sendMessage(m);
        } catch (Exception e) {
        }
    }

    /**
     * Same as doJniMessage, but mJniMsgInt keeps full ints, so codes above 127 arrive unchanged.
     */
    public static void doJniMessageInt(int Msg, int Para1, int Para2) {
        SpiderCard.mAct.mJniMsgInt[0] = Msg;
        SpiderCard.mAct.mJniMsgInt[1] = Para1;
        SpiderCard.mAct.mJniMsgInt[2] = Para2;
        try {
            Message m = Message.obtain(SpiderCard.mAct.mHandler, SpiderCard.mAct.mJniMsgInt[0], Para1, Para2);
            SpiderCard.mAct.mHandler.sendMessage(m);
        } catch (Exception e) {
        }
    }

    public static void doGameCall(String pid) {
        try {
            // The id also travels with the message, so the MSG_MOREGAMES handler reads this call's id
            // even when a later call has stored another one.
            SpiderCard.mAct.mstrPid = pid;
            Message m = Message.obtain(SpiderCard.mAct.mHandler, SpiderCard.mAct.MSG_MOREGAMES, pid);
            SpiderCard.mAct.mHandler.sendMessage(m);
        } catch (Exception e) {
        }
    }

    /**
     * Nothing is notified; each call just overwrites both statics, so the last call wins.
     */
    public static void doSaveGamePath(String strNetPath, String strImgPath) {
        try {
            SpiderCard.mStrResultSaveGamePath = strNetPath;
            SpiderCard.mStrEtcSaveGamePath = strImgPath;
        } catch (Exception e) {
        }
    }

    /**
     * The screen name stays set on the tracker, so later hits from it carry the name too.
     */
    public static void doAnalytics_ScreenName(String strScreenName) {
        try {
            Tracker tTracker = SpiderCard.mAct.getTracker(SpiderCard.TrackerName.APP_TRACKER);
            tTracker.setScreenName(strScreenName);
            tTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
        }
    }

    /**
     * Sends one event hit labelled with the given category, action and label.
     */
    public static void doAnalytics_Event(String cat, String act, String lab) {
        try {
            Tracker tracker = SpiderCard.mAct.getTracker(SpiderCard.TrackerName.APP_TRACKER);
            tracker.send(new HitBuilders.EventBuilder().setCategory(cat).setAction(act).setLabel(lab).build());
        } catch (Exception e) {
        }
    }

    public static void doMsgToast(String strMsg) {
        try {
            // The text is stored, and travels with MSG_TOAST, which tells the handler to show it.
            SpiderCard.mAct.mStrToast = strMsg;
            Message m = Message.obtain(SpiderCard.mAct.mHandler, SpiderCard.MSG_TOAST, strMsg);
            SpiderCard.mAct.mHandler.sendMessage(m);
        } catch (Exception e) {
        }
    }
}
