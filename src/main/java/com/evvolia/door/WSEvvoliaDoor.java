/*
 * Talks to a SOAP web service on behalf of a game: each Evvolia* call builds a ksoap2 request
 * carrying the user string from EvvoliaSetUserInfo, runs it on a worker thread and blocks the
 * caller for a bounded time, then copies response properties into the public MX_* holders through
 * the _String, _Int, _Long and _Date helpers. A static busy flag per call rejects overlapping
 * calls and is cleared in the worker's finally block or by EvvoliaDoorInit. Ads from
 * EvvoliaDoorInfo or EvvoliaAdsGet are cached as files in a private app directory that
 * AdsLoadLocal reads back, and charge items go to ChargeDatabase. EvvoliaSetUserInfo must run
 * first, since it sets the directory, platform and user string that the other methods read.
 */
package com.evvolia.door;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.evvolia.act.ActEvvoliaCharge;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WSEvvoliaDoor {	

	//URL
	private static String END_POINT_URL = System.getProperty("evvolia.door.url", FileUtil.decodePassword("",""));
	
	//NAMESPACE
	protected static final String NAMESPACE = "http://door.evvolia.net/";
	//METHOD NAME
	protected static final String METHOD_DOOR = "EvvoliaDoorInfo";
	/**
	 * Each method name is also the SOAP body element created by new SoapObject(NAMESPACE, name),
	 * so it must match the service operation exactly.
	 */
	protected static final String METHOD_NOTIFYGET = "EvvoliaNotifyGet";
	protected static final String METHOD_VARGET = "EvvoliaVarGet";
	protected static final String METHOD_GIFTGET = "EvvoliaGiftGet";
	protected static final String METHOD_GIFTRECEIVED = "EvvoliaGiftReceived";
	protected static final String METHOD_ADSGET = "EvvoliaAdsGet";
	protected static final String METHOD_ADSCLICKLOG = "EvvoliaAdsClickLog";
	protected static final String METHOD_ITEMLOG = "EvvoliaItemLog";
	protected static final String METHOD_RANKREGISTER = "EvvoliaRankRegister";
	protected static final String METHOD_RANKNEXT = "EvvoliaRankNext";
	protected static final String METHOD_RANKREGISTERONEDAY = "EvvoliaRankRegisterOneDay";
	protected static final String METHOD_RANKNEXTONEDAY = "EvvoliaRankNextOneDay";
	protected static final String METHOD_CHARGELIST = "EvvoliaChargeList";
	protected static final String METHOD_CHARGECLICKLOG = "EvvoliaChargeReceiveLog";
	
	//SOAP ACTION NAME
	protected static final String SOAP_ACTION_DOOR = NAMESPACE+METHOD_DOOR;
	/**
	 * A SOAP action is the namespace joined directly to the method name; the service URI already
	 * ends in a slash, so no separator is added here.
	 */
	protected static final String SOAP_ACTION_NOTIFYGET = NAMESPACE+METHOD_NOTIFYGET;
	protected static final String SOAP_ACTION_VARGET = NAMESPACE+METHOD_VARGET;
	protected static final String SOAP_ACTION_GIFTGET = NAMESPACE+METHOD_GIFTGET;
	protected static final String SOAP_ACTION_GIFTRECEIVED = NAMESPACE+METHOD_GIFTRECEIVED;
	protected static final String SOAP_ACTION_ADSGET = NAMESPACE+METHOD_ADSGET;
	protected static final String SOAP_ACTION_ADSCLICKLOG = NAMESPACE+METHOD_ADSCLICKLOG;
	protected static final String SOAP_ACTION_ITEMLOG = NAMESPACE+METHOD_ITEMLOG;
	protected static final String SOAP_ACTION_RANKREGISTER = NAMESPACE+METHOD_RANKREGISTER;
	protected static final String SOAP_ACTION_RANKNEXT = NAMESPACE+METHOD_RANKNEXT;
	protected static final String SOAP_ACTION_RANKREGISTERONEDAY = NAMESPACE+METHOD_RANKREGISTERONEDAY;
	protected static final String SOAP_ACTION_RANKNEXTONEDAY = NAMESPACE+METHOD_RANKNEXTONEDAY;
	protected static final String SOAP_ACTION_CHARGELIST = NAMESPACE+METHOD_CHARGELIST;
	protected static final String SOAP_ACTION_CHARGECLICKLOG = NAMESPACE+METHOD_CHARGECLICKLOG;

	/**
	 * Platform codes select which callShop builder ChargeClicked and AdsClicked use for search and
	 * item ads; any other value leaves the intent null, so nothing is launched.
	 */
	public static final int PLATFORM_TSTORE = 1;
	public static final int PLATFORM_OLLEH = 3;	
	public static final int PLATFORM_OZSTORE = 4;
	public static final int PLATFORM_GOOGLEMARKET = 5;
	
	/**
	 * The watcher thread in every call polls the busy flag every 200 ms for at most TIME_CNT
	 * rounds, which is 25 × 200 = 5000 ms; TIME_WAIT caps the caller's join at 7000 ms, so the
	 * watcher normally ends first and the caller blocks about five seconds at most.
	 */
	public static final int TIME_CNT = 25;
	public static final int TIME_WAIT = 7000;
	
	//file
	private static final String msAdsDir = "evvolia_ads";
	/**
	 * Ad cache file names inside msDir: the current file holds the id of the ad AdsLoadLocal
	 * should show, the image file is suffixed with the ad id, and the info file name is built from
	 * msAdsInfoFile plus the id.
	 */
	private static final String msAdsCurrentFile = "_ads_current_";
	private static final String msAdsInfoFile = "";
	private static final String msAdsImageFile = "_ads_image_";
	private static final String msChargeImageFile = "_charge_image_";
	
	//internal variable
	private static final SimpleDateFormat iso8601fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
	/**
	 * Set by EvvoliaSetUserInfo; _AdsSave, _AdsClear, ChargeLoadImage and ChargeGetImage build
	 * their files under it, so they need that call to have run.
	 */
	private static File msDir = null;
	private static final String msLogTag = "EvvoliaDoor";
	/**
	 * Sent as TESTMODE with every request and also controls whether EvvoliaSetUserInfo encodes the
	 * user string.
	 */
	private static boolean msTESTMODE = false;
	/**
	 * Sent as USERINFO with every request; it stays null until EvvoliaSetUserInfo runs.
	 */
	private static String msUSERINFO = null;
	/**
	 * Read by the click handlers to pick the store-specific intent; EvvoliaSetUserInfo also copies
	 * it to ChargeDatabase.msPlatform.
	 */
	private static int msPLATFORM;
	
	//funcflag
	protected static boolean bEvvoliaDoorInfo = false;
	/**
	 * One busy flag per remote call: a call sets its flag before starting its worker, a second
	 * call while it is set returns at once with RET -1 and a null RETSTRING, and the worker clears
	 * it in finally, which also stops that call's watcher loop.
	 */
	protected static boolean bEvvoliaNotifyGet = false;
	protected static boolean bEvvoliaVarGet = false;
	protected static boolean bEvvoliaGiftGet = false;
	protected static boolean bEvvoliaGiftReceived = false;	
	protected static boolean bEvvoliaAdsGet = false;
	protected static boolean bEvvoliaAdsClickLog = false;
	protected static boolean bEvvoliaItemLog = false;		
	protected static boolean bEvvoliaRankRegister = false;
	/**
	 * The ranking calls publish their result through these static fields rather than through the
	 * object they return, and the caller adopts the field only if the worker has cleared the flag
	 * before the wait ends.
	 */
	protected static MX_RANKLIST EvvoliaRankRegisterList = null;
	protected static boolean bEvvoliaRankNext = false;
	protected static MX_RANKLIST EvvoliaRankNextList = null;
	protected static boolean bEvvoliaRankRegisterOneDay = false;
	protected static MX_RANKLIST EvvoliaRankRegisterOneDayList = null;
	protected static boolean bEvvoliaRankNextOneDay = false;
	protected static MX_RANKLIST EvvoliaRankNextOneDayList = null;
	protected static boolean bEvvoliaChargeList = false;
	protected static boolean bEvvoliaChargeReceiveLog = false;

	/**
	 * Common result shape: RET 1 means success for most calls, -1 marks a busy rejection or a
	 * caught exception, and RETSTRING holds the server's message or the exception text.
	 */
	public static class MX_RESULT
	{
		/**
		 * Starts at 0; if the worker has not finished when the caller's wait ends, the caller
		 * receives the object still at 0 while the worker may keep writing into it.
		 */
		public int RET;
		public String RETSTRING;
	}
	/**
	 * VARLIST is filled only when the response string splits into at least one key#value pair.
	 */
	public static class MX_VARLIST extends MX_RESULT {
		public Map<String,String> VARLIST;
	}
	/**
	 * Filled by EvvoliaDoorInfo; NOTIFYID, NOTIFY, GIFT, ADS and VARLIST are set only when RET is
	 * 1.
	 */
	public static class MX_DOORINFO extends MX_RESULT {
		public long NOTIFYID;
		public String NOTIFY;
		public MX_GIFT GIFT;
		public MX_ADS ADS;
		public Map<String,String> VARLIST;
		/**
		 * Adds a notice line only for a positive NOTIFYID and a gift line only for a positive
		 * GIFTID, so an empty reply prints just the header.
		 */
		public String toString() {
			String ret = "<<DOORINFO>>\n";
			if(NOTIFYID>0)
				ret += NOTIFYID+") "+NOTIFY+"\n";
			if(ADS!=null)
				ret += ADS.ID+" Kind: "+ADS.ADSKIND+" "+ADS.COMMAND+"\n";
			if(GIFT!=null && GIFT.GIFTID>0)
				ret += GIFT.toString()+"\n";
			return ret;
		}
	}
	/**
	 * COUNT is clamped to the number of entries actually present in the response, so GIFT always
	 * has exactly COUNT elements when COUNT is positive.
	 */
	public static class MX_GIFTLIST extends MX_RESULT {
		public int COUNT;
		public MX_GIFT[] GIFT;
	}
	/**
	 * A GIFTID of 0 comes from _Long when the property is missing or unparsable, which is why
	 * toString treats non-positive ids as no gift.
	 */
	public static class MX_GIFT {
		public long GIFTID;
		public String GIFT;
		public String COMMENT;
		public Date DATEREG;
		/**
		 * Returns the empty string for a non-positive id, so MX_DOORINFO.toString can print gifts
		 * without extra checks.
		 */
		public String toString() {
			if(GIFTID>0) {
				return "<GIFT> id("+GIFTID+") GIFT("+GIFT+") COMMENT("+COMMENT+")";
			}
			return "";
		}	
	}
	
	/**
	 * Ad as rebuilt by AdsLoadLocal from the local cache, with the decoded bitmap and the absolute
	 * path of its image file rather than the download link held by MX_ADS.
	 */
	public static class MX_ADSINFO
	{
		public Bitmap IMAGE;
		public String IMAGEFILE;
		public long ID;
		public int ADSKIND;
		public String COMMAND;
		public String INFO;
		
		/**
		 * Maps the ADSKIND codes 1 to 4 to readable labels; any other value prints as unknown.
		 */
		public String toString() {
			String kind;
			switch(ADSKIND)
			{
			case ADSKIND_WEB:
				kind = "Web"; break;
			case ADSKIND_SEARCH:
				kind = "Market Search"; break;
			case ADSKIND_ITEM:
				kind = "Market Item"; break;
			case ADSKIND_INTENT:
				kind = "Intent View"; break;
			default:
				kind = "unknown"; break;
			}
			return ""+ID+") kind("+kind+") cmd("+COMMAND+") info("+INFO+")";			
		}
		/**
		 * Releases the bitmap's pixel memory when the holder is collected, because AdsLoadLocal
		 * hands over a private copy that no other code recycles.
		 */
		protected void finalize() throws Throwable {
			if(IMAGE!=null){
				IMAGE.recycle();
			}
			super.finalize();
		}
	}
	/**
	 * ADSLIST holds exactly COUNT entries after the clamp in EvvoliaAdsGet; only element 0 is
	 * cached locally.
	 */
	public static class MX_ADSLIST extends MX_RESULT {
		public int COUNT;
		public MX_ADS[] ADSLIST;
	}
	/**
	 * Raw ad record parsed by _Ads; IMAGEFILE here is the URL that _AdsSave downloads.
	 */
	public static class MX_ADS {
		public long ID;
		public int PLATFORM;
		public int AGELIMIT;
		public int ENABLE;
		public int ADSKIND;
		public String COMMAND;
		public String INFO;
		public int WIDTH;
		public int HEIGHT;
		public String IMAGEFILE;
	}
	
	/**
	 * Same RET and RETSTRING meaning as MX_RESULT, but it does not extend it; MYRANK, TOTAL and
	 * the list are filled only when RET is 1.
	 */
	public static class MX_RANKLIST {
		public int RET;
		public String RETSTRING;
		public long MYRANK;
		public long TOTAL;
		public int COUNT;
		public MX_RANK[] RANKLIST;
		
		/**
		 * Iterates COUNT entries, so it relies on RANKLIST having at least COUNT elements, which
		 * _RankList guarantees after its clamp.
		 */
		public String toString() {
			String ret = "<<RANKLIST>>\n";
			ret += "<MyRank> "+MYRANK+"\n";
			for(int i=0; i<COUNT; i++)
				ret += RANKLIST[i].toString()+"\n";
			return ret;
		}
	}
	/**
	 * RANKORDER of the last entry is what the paging calls take back as RANKSTART to fetch the
	 * next page.
	 */
	public static class MX_RANK {
		public long RANKORDER;
		public String PHONENUMBER;
		public long SCORE1;
		public long SCORE2;
		public int DATA1;
		public int DATA2;
		public String STRDATA;
		public Date REGDATE;
		
		public String toString() {
			String ret = "<<RANK>>\n";
			ret += "order("+RANKORDER+") phone("+PHONENUMBER+") score1("+SCORE1+") score2("+SCORE2+") strdata("+STRDATA+")";
			return ret;
		}
	}
	
	/**
	 * Filled by EvvoliaChargeList; when the first entry is present the whole list is passed to
	 * ChargeDatabase.ChargeInsertItems.
	 */
	public static class MX_CHARGELIST extends MX_RESULT {
		public int COUNT;		
		public MX_CHARGE[] CHARGELIST;
	}	
	/**
	 * Same kind codes and COMMAND meaning as an ad, so ChargeClicked routes it the same way
	 * AdsClicked routes ads.
	 */
	public static class MX_CHARGE {		
		public long ID;
		public int PLATFORM;
		public int AGELIMIT;
		public int ENABLE;
		public int ADSKIND;
		public String COMMAND;
		public String TITLE;		
		public String INFO;
		public int POINT;
		public String PACKAGE;
		public String IMAGEFILE;		
	}
	
	/**
	 * Kind codes shared by ads and charge items: WEB and INTENT open COMMAND as a URI, SEARCH and
	 * ITEM build a store intent for msPLATFORM.
	 */
	public static final int ADSKIND_WEB = 1;
	public static final int ADSKIND_SEARCH = 2;
	public static final int ADSKIND_ITEM = 3;
	public static final int ADSKIND_INTENT = 4;
	
	/**
	 * Sample call sequence: set user info in test mode, log an item string, register a score
	 * asking for 3 entries, then page with EvvoliaRankNext as long as a page comes back full.
	 */
	public static void Test(Context context)
	{
		EvvoliaSetUserInfo(context, "1", 1, "", true);
		// The item string alternates names and counts separated by commas and is passed to the
		// server unchanged as GAMEITEMDATA.
		MX_RESULT ret = EvvoliaItemLog("아이템1,1,아이템2,2,아이템3,3");
		if(ret.RET!=1)
			Log.e(msLogTag, ret.RETSTRING);
		
		MX_RANKLIST ret1 = EvvoliaRankRegister(0, 4, 0, 0, 0, "", 3);
		if(ret1!=null) {
			Log.i(msLogTag, ret1.toString());
			// Paging rule: a full page of 3 means more may follow, so the last entry's RANKORDER
			// becomes the next RANKSTART; a shorter page or a null result ends the loop.
			while(ret1!=null && ret1.COUNT==3) {
				ret1 = EvvoliaRankNext(0, 3, ret1.RANKLIST[2].RANKORDER);
				Log.i(msLogTag, String.valueOf(ret1));
			}
		}
	}
	
	/**
	 * 사용자 데이터 설정
	 * SDK에 사용자 정보를 설정한다.(모든 API는 이 정보를 사용한다)
	 * @param context	Activity's context
	 * @param GAMEID	게임아이디
	 * @param PLATFORM	게임이 실행되고있는 Store에 대한 정보.
	 * 					SDK내에 정의되어있는 값을 참조. 올바르지 않을경우 일부 마켓기능이 동작하지 않음.
	 * @param PHONE		사용자의 전화번호. 없을경우 ""
	 * @param TESTMODE	테스트 모드 여부. true이면 사용자 정보를 인코딩하지 않고 그대로 보낸다.
	 * */
	static public final void EvvoliaSetUserInfo(Context context, 
			String GAMEID, int PLATFORM, String PHONE, boolean TESTMODE)
	{
		// The cache directory is resolved here once; every later file operation except
		// AdsLoadLocal uses this stored directory.
		msDir = context.getDir(msAdsDir, Activity.MODE_PRIVATE);
		msTESTMODE = TESTMODE;
		msPLATFORM = PLATFORM;
		// User string is GAMEID, PLATFORM and PHONE joined with '#', for example "7", 1, "" gives
		// "7#1#".
		String strInfo = GAMEID+"#"+PLATFORM+"#"+PHONE+"";
		// ChargeDatabase keeps its own copies of the mode and platform, so both must be set here
		// before any charge call.
		ChargeDatabase.msTestMode = TESTMODE;
		ChargeDatabase.msPlatform = PLATFORM;
		if(TESTMODE) {
			msUSERINFO = strInfo;
		} else {
			String strPass = "";
			byte[] bytePass = strPass.getBytes();
			byte[] byteInfo = strInfo.getBytes();
			// Each byte of the user string is XORed with the key byte at the same position modulo
			// the key length, repeating the key across the string, and the result is Base64
			// encoded for transport.
			for(int i=0; i<byteInfo.length; i++) {
				byteInfo[i] = (byte) (byteInfo[i]^bytePass[i % bytePass.length]);
			}			
			msUSERINFO = Base64.encode(byteInfo);
		}
	}
	/**
	 * Blocks for up to the call timeout while EvvoliaChargeList runs, so it should not run on the
	 * UI thread; the callback runs on the caller's thread and only after a RET of 1.
	 */
	static public final void ChargeRefresh(Context context, int AgeLimit, Runnable runRefresh) {		
		try {
			// No request is made without a network connection, and the callback is skipped as
			// well.
			if(!FileUtil.isNetworkConnected(context))
				return;
					
			MX_CHARGELIST chargelist = EvvoliaChargeList(context, AgeLimit);
			// A result still at RET 0 because the worker outlasted the wait also skips the
			// callback.
			if(chargelist != null && chargelist.RET == 1)
			{
				if(runRefresh!=null)
					runRefresh.run();
			}
		}
			
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Image cache name is msChargeImageFile followed by the id, so ChargeLoadImage and
	 * ChargeGetImage agree on one file per charge item.
	 */
	static public final String ChargeImageFilename(long id) {
		String strfile = msChargeImageFile+id+ (msTESTMODE ? "" : "");
		return strfile;
	}
	/**
	 * Returns null when the image has not been cached yet, when decoding fails or when reading
	 * throws.
	 */
	static public final Bitmap ChargeLoadImage(long id) {
		try {			
			String strfile = ChargeImageFilename(id);
			File fimage = new File(msDir, strfile);
			if(fimage.exists()) {
				InputStream in = new FileInputStream(fimage);			
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;				
			}
		} catch (Exception e) { e.printStackTrace(); }
		return null;
	}
	/**
	 * Downloads from the given URL only when no cached file exists; it returns true only for a
	 * download done now, false when the file was already there or the download failed.
	 */
	static public final boolean ChargeGetImage(long id, String filename) {
		boolean result = false;
		String strfile = ChargeImageFilename(id);
		File fimage = new File(msDir, strfile);
		
		try {
			if(!fimage.exists()) {
				URL url = new URL(filename);
				InputStream in = url.openStream();
				OutputStream out = new FileOutputStream(fimage);
				int nRead;
				byte[] buffer = new byte[1024];
				while((nRead = in.read(buffer)) != -1){
					out.write(buffer, 0, nRead);
				}
				out.flush();
				out.close();
				in.close();
				result = true;
			}
		} catch (Exception e) {
			// A failed download deletes the partly written file so the next call retries instead
			// of finding a truncated image.
			fimage.delete();
			e.printStackTrace();
		}
		
		return result;
	}
	/**
	 * Starts the charge screen for a result so the caller can react to it in onActivityResult with
	 * the same request code.
	 */
	static public final void ChargeActivity(Activity context, int request) {
		try {
			Intent it = new Intent(context, ActEvvoliaCharge.class);
			context.startActivityForResult(it, request);
		} catch (Exception e) { e.printStackTrace(); }
	}
	static public final int ChargeCheckComplete(Context context) {
		// Delegates to ChargeDatabase and returns its value unchanged.
		return ChargeDatabase.ChargeCheckCompleted(context);
	}
	/**
	 * Builds an intent from the item's kind and COMMAND and starts it; unlike AdsClicked it sends
	 * no click log.
	 */
	static public final void ChargeClicked(final Context context, final long id, final int kind, final String command) {
		Intent it = null;
		switch(kind)
		{
		case ADSKIND_WEB:
		case ADSKIND_INTENT:
			// Web and intent kinds both open COMMAND as a URI with ACTION_VIEW.
			it = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(command));
			break;
		case ADSKIND_SEARCH:
			// Search and item kinds depend on the store set in EvvoliaSetUserInfo; an unlisted
			// platform leaves the intent null.
			switch(msPLATFORM)
			{
			case PLATFORM_TSTORE:
				it = callShop.shopSearchSK(command);
				break;
			case PLATFORM_OLLEH:
				it = callShop.shopSearchKT(command);
				break;
			case PLATFORM_OZSTORE:
				it = callShop.shopSearchLG(context, command);
				break;
			case PLATFORM_GOOGLEMARKET:
				it = callShop.shopSearchGoogle(command);
				break;
			}
			break;
		case ADSKIND_ITEM:
			switch(msPLATFORM)
			{
			case PLATFORM_TSTORE:
				it = callShop.shopProductSK(context, command);
				break;
			case PLATFORM_OLLEH:
				it = callShop.shopProductKT(command);
				break;
			case PLATFORM_OZSTORE:
				it = callShop.shopProductLG(context, command);
				break;
			case PLATFORM_GOOGLEMARKET:
				it = callShop.shopProductGoogle(command);	
				break;
			}
			break;
		}
		// A null intent, from an unknown kind or platform, launches nothing; a failed start is
		// only logged.
		if(it!=null)
		{
			try {
				context.startActivity(it);	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Deleting only the current-id file is enough to hide the ad, because AdsLoadLocal returns
	 * null as soon as that file is missing; cached images and info files stay.
	 */
	private static final void _AdsClear() {
		try {
			String strfile = msAdsCurrentFile;
			File fcur = new File(msDir, strfile);
			fcur.delete();
		} catch (Exception e) {		}
	}
	/**
	 * Caches one ad: image first, then the info file, then the current-id pointer, so AdsLoadLocal
	 * never sees an id whose info file has not been written yet.
	 */
	private static final void _AdsSave(MX_ADS ads) {
		if(ads==null) return;
		
		try {
			String strfile;
			File fimage, fdata, fcur;
			String strData;
			OutputStream out, outCur;
			
			strfile = msAdsImageFile+ads.ID+(msTESTMODE ? "" : "");			
			fimage = new File(msDir, strfile);
			// The image is downloaded only once per ad id; an existing file is reused.
			if(!fimage.exists())
			{				
				try {					
					URL url = new URL(ads.IMAGEFILE);
					InputStream inimage = url.openStream();
					out = new FileOutputStream(fimage);	
					int nRead;
					byte[] buffer = new byte[1024];
					while((nRead = inimage.read(buffer)) != -1){
						out.write(buffer, 0, nRead);
					}
					out.flush();
					out.close();
					inimage.close();
				} catch (Exception e1) {
					// A failed image download deletes the partial file but still writes the info
					// and current files below, so AdsLoadLocal returns null until a later save
					// gets the image.
					fimage.delete();
					e1.printStackTrace();
				}							
			}
			
			strfile = msAdsInfoFile+ads.ID;
			fdata = new File(msDir, strfile);
			// Info record is kind, command and info each followed by '#', for example kind 1 gives
			// "1#cmd#text#"; AdsLoadLocal splits on '#', so these fields are expected to hold no
			// '#'.
			strData = ""+ads.ADSKIND+"#"+ads.COMMAND+"#"+ads.INFO+"#";
			// Opened with append false so each save replaces the previous record instead of adding
			// to it.
			out = new FileOutputStream(fdata, false);
			out.write(strData.getBytes());
			out.close();
			
			strfile = msAdsCurrentFile;
			fcur = new File(msDir, strfile);
			// The current file stores just "id#", which AdsLoadLocal parses back with split.
			strData = ads.ID+"#";
			outCur = new FileOutputStream(fcur, false);
			outCur.write(strData.getBytes());
			outCur.close();			
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	/**
	 * Same routing as ChargeClicked, but a successful start also logs the click to the server.
	 */
	static public final void AdsClicked(final Context context, final MX_ADSINFO ads) {
		Intent it = null;
		switch(ads.ADSKIND)
		{
		case ADSKIND_WEB:
		case ADSKIND_INTENT:
			it = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(ads.COMMAND));
			break;
		case ADSKIND_SEARCH:
			switch(msPLATFORM)
			{
			case PLATFORM_TSTORE:
				it = callShop.shopSearchSK(ads.COMMAND);
				break;
			case PLATFORM_OLLEH:
				it = callShop.shopSearchKT(ads.COMMAND);
				break;
			case PLATFORM_OZSTORE:
				it = callShop.shopSearchLG(context, ads.COMMAND);
				break;
			case PLATFORM_GOOGLEMARKET:
				it = callShop.shopSearchGoogle(ads.COMMAND);
				break;
			}
			break;
		case ADSKIND_ITEM:
			switch(msPLATFORM)
			{
			case PLATFORM_TSTORE:
				it = callShop.shopProductSK(context, ads.COMMAND);
				break;
			case PLATFORM_OLLEH:
				it = callShop.shopProductKT(ads.COMMAND);
				break;
			case PLATFORM_OZSTORE:
				it = callShop.shopProductLG(context, ads.COMMAND);
				break;
			case PLATFORM_GOOGLEMARKET:
				it = callShop.shopProductGoogle(ads.COMMAND);	
				break;
			}
			break;
		}
		if(it!=null)
		{
			try {
				context.startActivity(it);
				// The click log runs on its own thread because EvvoliaAdsClickLog blocks for up to
				// the timeout; it is sent only when startActivity did not throw.
				new Thread(new Runnable() {
					public void run() {	EvvoliaAdsClickLog(ads.ID);		
					}}).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Rebuilds the cached ad written by _AdsSave and returns null on any missing file, bad id,
	 * undecodable image, short record or exception.
	 */
	static public final MX_ADSINFO AdsLoadLocal(Context context) {
		MX_ADSINFO adsinfo = null;
		try {
			File fdir, fimage, fdata, fcur;
			String strfile, strimagefile, strData, dataFileName;
			InputStream in, in1, in2;
			byte[] buffer;
			String[] strlist;
			long id;
			
			// The directory comes from the context here, not from msDir, so this works without a
			// prior EvvoliaSetUserInfo, though the image name still reads msTESTMODE.
			fdir = context.getDir(msAdsDir, Activity.MODE_PRIVATE);
			strfile = msAdsCurrentFile;
			fcur = new File(fdir, strfile);
			if(!fcur.exists()) return null;
			
			in = new FileInputStream(fcur);
			// The buffer is sized from the file length and filled with a single read, which suits
			// the few bytes this file holds.
			buffer = new byte[(int)fcur.length()];
			in.read(buffer);
			in.close();	
			// Decoded with the default charset, matching the default-charset getBytes used when
			// the file was written.
			strData = Charset.defaultCharset().newDecoder().decode(ByteBuffer.wrap(buffer, 0, buffer.length)).toString();			
			strlist = strData.split("#");
			// split never returns an empty array for non-empty input, and an empty file gives one
			// empty string, which parseLong rejects, so the catch returns null.
			if(strlist.length<1) return null;
			
			id = Long.parseLong(strlist[0]);			
			// Ids of zero or below mean no ad, matching the ID > 0 check used before saving.
			if(id<=0) return null;
			
			strimagefile = msAdsImageFile+id+(msTESTMODE ? "" : "");
			fimage = new File(fdir, strimagefile);
			strimagefile = fimage.getAbsolutePath();
			if(!fimage.exists()) return null;
			
			in1 = new FileInputStream(fimage);
			Bitmap bmp = BitmapFactory.decodeStream(in1);
			in1.close();
			if(bmp==null) return null;
			// Copies into an immutable ARGB_8888 bitmap and recycles the decoded one so the
			// returned image has a fixed format and only one buffer stays alive.
			Bitmap bmpImage = bmp.copy(Bitmap.Config.ARGB_8888, false);
			bmp.recycle();
			
			dataFileName = ""+id;
			fdata = new File(fdir, dataFileName);
			if(!fdata.exists()) return null;
			
			in2 = new FileInputStream(fdata);
			buffer = new byte[(int)fdata.length()];
			in2.read(buffer);
			in2.close();
			strData = Charset.defaultCharset().newDecoder().decode(ByteBuffer.wrap(buffer, 0, buffer.length)).toString();
			strlist = strData.split("#");
			// Needs at least kind, command and info; split drops trailing empty strings, so the
			// final '#' adds no field.
			if(strlist.length<3) return null;
										
			int adskind = Integer.parseInt(strlist[0]);
			String command = strlist[1];
			String info = strlist[2];
			adsinfo = new MX_ADSINFO();
			adsinfo.IMAGEFILE = strimagefile;
			adsinfo.IMAGE = bmpImage;
			adsinfo.ID = id;
			adsinfo.ADSKIND = adskind;
			adsinfo.COMMAND = command;
			adsinfo.INFO = info;			
		} catch (Exception e) { e.printStackTrace(); }
		return adsinfo;
	}
	
	/**
	 * Returns the property as text, or null when it is absent or getProperty throws, so callers
	 * need no try block of their own.
	 */
	private static final String _String(SoapObject o, String PROPERTY)
	{
		try {
			Object value = o.getProperty(PROPERTY);
			if(value!=null)
				return value.toString();
		} catch (Exception e) { }
		return null;
	}
	/**
	 * Returns 0 when the property is missing or not an integer, so a missing RET reads as 0 and
	 * counts as failure in the RET != 1 checks.
	 */
	private static final int _Int(SoapObject o, String PROPERTY)
	{
		try {
			Object value = o.getProperty(PROPERTY);
			if(value!=null)
				return Integer.parseInt(value.toString());
		} catch (Exception e) {	}
		return 0;
	}
	/**
	 * Same fallback as _Int: absent or unparsable values become 0, which the id checks treat as
	 * nothing.
	 */
	private static final long _Long(SoapObject o, String PROPERTY)
	{
		try {
			Object value = o.getProperty(PROPERTY);
			if(value!=null)
				return Long.parseLong(value.toString());
		} catch (Exception e) {	}
		return 0;
	}
	/**
	 * Appends ".000" when the text has no fraction part, so "yyyy-MM-ddTHH:mm:ss" fits the
	 * millisecond pattern; text starting with "000" is left unchanged, and anything that fails to
	 * parse gives null.
	 */
	private static final Date _Date(SoapObject o, String PROPERTY)
	{
		try {
			Object value = o.getProperty(PROPERTY);
			if(value!=null) {
				String date = value.toString();
				if(!date.startsWith("000") && !date.contains("."))
					date+=".000";
				// SimpleDateFormat is not thread-safe and the workers of different calls can parse
				// dates at the same time, so access to the shared instance is serialised.
				synchronized (iso8601fmt) {
					return iso8601fmt.parse(date);
				}
			}
		} catch (Exception e) {	}
		return null;
	}
	
	/**
	 * Returns null only for a null object; missing fields become 0 or null through the helpers.
	 */
	private static final MX_ADS _Ads(SoapObject o) {
		MX_ADS ads = null;
		if(o!=null)
		{
			ads = new MX_ADS();
			ads.ID = _Long(o, "ID");
			ads.PLATFORM = _Int(o, "PLATFORM");
			ads.AGELIMIT = _Int(o, "AGELIMIT");
			ads.ENABLE = _Int(o, "ENABLE");
			ads.ADSKIND = _Int(o, "ADSKIND");
			ads.COMMAND = _String(o, "COMMAND");
			ads.INFO = _String(o, "INFO");
			ads.WIDTH = _Int(o, "WIDTH");
			ads.HEIGHT = _Int(o, "HEIGHT");			
			ads.IMAGEFILE = _String(o, "IMAGEFILE");
		}
		return ads;
	}
	
	/**
	 * Same mapping as _Ads plus TITLE, POINT and PACKAGE; no WIDTH or HEIGHT are read.
	 */
	private static final MX_CHARGE _Charge(SoapObject o) {
		MX_CHARGE charge = null;
		if(o!=null)
		{
			charge = new MX_CHARGE();
			charge.ID = _Long(o, "ID");
			charge.PLATFORM = _Int(o, "PLATFORM");
			charge.AGELIMIT = _Int(o, "AGELIMIT");
			charge.ENABLE = _Int(o, "ENABLE");
			charge.ADSKIND = _Int(o, "ADSKIND");
			charge.COMMAND = _String(o, "COMMAND");
			charge.TITLE = _String(o, "TITLE");
			charge.INFO = _String(o, "INFO");
			charge.POINT = _Int(o, "POINT");
			charge.PACKAGE = _String(o, "PACKAGE");
			charge.IMAGEFILE = _String(o, "IMAGEFILE");
		}
		return charge;
	}
	
	/**
	 * DATEREG is null when the date is missing or unparsable.
	 */
	private static final MX_GIFT _Gift(SoapObject o) {
		MX_GIFT gift = null;		
		if(o!=null)
		{			
			gift = new MX_GIFT();
			gift.GIFTID = _Long(o, "GIFTID");
			gift.GIFT = _String(o, "GIFT");
			gift.COMMENT = _String(o, "COMMENT");
			gift.DATEREG = _Date(o, "DATEREG");
		}
		return gift;
	}
	
	/**
	 * Each rank row is read field by field; missing numbers become 0.
	 */
	private static final MX_RANK _Rank(SoapObject o) {
		MX_RANK rank = null;
		if(o!=null)
		{
			rank = new MX_RANK();
			rank.RANKORDER = _Long(o, "RANKORDER");
			rank.PHONENUMBER = _String(o, "PHONENUMBER");
			rank.SCORE1 = _Long(o, "SCORE1");
			rank.SCORE2 = _Long(o, "SCORE2");
			rank.DATA1 = _Int(o, "DATA1");
			rank.DATA2 = _Int(o, "DATA2");
			rank.STRDATA = _String(o, "STRDATA");
			rank.REGDATE = _Date(o, "REGDATE");
		}
		return rank;
	}
	
	/**
	 * Returns null when the response is null, so the ranking calls can hand a null back to their
	 * caller.
	 */
	private static final MX_RANKLIST _RankList(SoapObject o) {
		MX_RANKLIST ranklist = null;
		if(o!=null)
		{
			ranklist = new MX_RANKLIST();
			ranklist.RET = _Int(o, "RET");
			if(ranklist.RET!=1) {
				ranklist.RETSTRING = _String(o, "RETSTRING");
			} else {
				ranklist.MYRANK = _Long(o, "MYRANK");
				ranklist.TOTAL = _Long(o, "TOTAL");
				ranklist.COUNT = _Int(o, "COUNT");
				if(ranklist.COUNT>0)
				{
					SoapObject list = (SoapObject)o.getProperty("RANKLIST");
					// COUNT is clamped to the entries actually present; if the server reports 10
					// but sends 7, the array has 7 entries and COUNT becomes 7.
					ranklist.COUNT = Math.min(ranklist.COUNT, list.getPropertyCount());
					ranklist.RANKLIST = new MX_RANK[ranklist.COUNT];
					for(int i=0; i<ranklist.COUNT; i++) {
						ranklist.RANKLIST[i] = _Rank((SoapObject)list.getProperty(i));
					}
				}
			}
		}
		return ranklist;
	}
	/**
	 * Evvolia DOOR 데이터 수신
	 * <table border='1'> <colgroup> 
	 * <col style='width:20%;'/> <col style='width:80%;'/></colgroup>
	 * 
	 * <tr><td>MX_DOORINFO.NOTIFYID</td>	<td>긴급 공지사항 데이터가 있을경우 해당 아이디값</td></tr>
	 * <tr><td>MX_DOORINFO.NOTIFY</td>		<td>긴급 공지사항 데이터</td></tr>
	 * <tr><td>MX_DOORINFO.ADS</td>			<td>갱신된 광고가 있을경우 정보를 보여준다.<br/>
	 * 수신된 광고는 로컬에 즉시 저장되고, AdsLoadLocal로 가져온다.</td></tr>
	 * <tr><td>MX_DOORINFO.VARLIST</td>  	<td>게임에서 필요한 가변정보를 Key-Value 형태로 보여준다.</td></tr>
	 * <tr><td>MX_DOORINFO.GIFT</td>    	<td>선물정보가 있을경우 이 부분에 보여준다.</td></tr></table>
	 * @param NOTIFY	긴급공지사항 받는지에 대한 여부
	 * @param GIFT		선물정보 받는지에 대한 여부
	 * @param ADS		광고정보 받는지에 대한 여부(수신되면 로컬에 저장된다.)
	 * @param VARLIST	받고자하는 가변변수 리스트(Key#Key#Key...Key 식으로 입력)
	 * @param AGELIMIT 	연령제한
	 * @param WIDTH		광고크기에 대한 분류
	 * @param HEIGHT	광고크기에 대한 분류
	 * */
	public static final MX_DOORINFO EvvoliaDoorInfo(final boolean NOTIFY, final boolean GIFT, final boolean ADS, final String VARLIST, final int AGELIMIT, final int WIDTH, final int HEIGHT) {
		// Returned even on timeout; the worker writes into this same object, so late fields can
		// still appear after the caller has it.
		final MX_DOORINFO rv = new MX_DOORINFO();
		// Claim the busy flag; a call already in flight makes this one return RET -1 with a null
		// RETSTRING, unlike an exception, which leaves its message.
		if(!bEvvoliaDoorInfo) {
			bEvvoliaDoorInfo = true;
		} else {
			rv.RET=-1;
			rv.RETSTRING=null;
			return rv;
		}
		
		//function
		try {
			Thread mFuncThread = new Thread(new Runnable() {
				public void run() {	
					try{						
						// A new transport and envelope per call, so concurrent different calls
						// share no connection state.
						HttpTransportSE androidHttpTransport = new HttpTransportSE(END_POINT_URL);			
						SoapObject request = new SoapObject(NAMESPACE,METHOD_DOOR);			
						request.addProperty("USERINFO",msUSERINFO);			
						request.addProperty("NOTIFY", NOTIFY);
						request.addProperty("GIFT", GIFT);
						request.addProperty("ADS", ADS);
						request.addProperty("VARLIST", VARLIST);
						request.addProperty("AGELIMIT", AGELIMIT);
						request.addProperty("WIDTH", WIDTH);
						request.addProperty("HEIGHT", HEIGHT);
						request.addProperty("TESTMODE", msTESTMODE);
						
						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);	
	
						// dotNet mode changes how ksoap2 writes the request namespace, which the
						// service expects.
						envelope.dotNet = true;				
						envelope.setOutputSoapObject(request);						
						androidHttpTransport.call(SOAP_ACTION_DOOR, envelope);					
						// A non-SoapObject response throws ClassCastException here, which the
						// catch turns into RET -1 with the exception message.
						SoapObject ret = (SoapObject)envelope.getResponse();		
						
						rv.RET = _Int(ret, "RET");
						if(rv.RET!=1) {
							rv.RETSTRING = _String(ret, "RETSTRING");
						} else {
							rv.NOTIFYID = _Long(ret, "NOTIFYID");
							rv.NOTIFY = _String(ret, "NOTIFY");
							rv.GIFT = _Gift((SoapObject)ret.getProperty("GIFT"));
							rv.ADS = _Ads((SoapObject)ret.getProperty("ADS"));							
							String varlistStr = _String(ret, "VARLIST");
							if(varlistStr!=null) {
								// The variables come back as key#value#key#value; for "a#1#b#2#c",
								// nMax is 5 / 2 = 2, giving a→1 and b→2, and the unpaired "c" is
								// dropped.
								String[] strlist = varlistStr.split("#");
								if(strlist.length>=2) {
									int nMax = strlist.length/2;
									rv.VARLIST = new HashMap<String,String>();
									for(int i=0; i<nMax; i++) {
										rv.VARLIST.put(strlist[i*2], strlist[i*2+1]);
									}
								}
							}
						}
						// The local ad cache always follows the latest reply: a positive ad id is
						// saved, while no ad or any non-success reply clears the current pointer;
						// an exception skips both.
						if(rv.ADS!=null && rv.ADS.ID>0) {
							_AdsSave(rv.ADS);
						} else {
							_AdsClear();
						}
					} catch (Exception e) {
						rv.RET = -1;
						rv.RETSTRING = e.getMessage();
						e.printStackTrace();	
					}finally {
						// Clearing the flag in finally both releases the call for reuse and ends
						// the watcher loop below.
						bEvvoliaDoorInfo = false;
					}		
				}
			});
			mFuncThread.start();
						
			// The watcher polls the flag every 200 ms and stops when the worker clears it or after
			// TIME_CNT rounds; joining it, not the worker, bounds how long the caller waits.
			Thread mTimeThread = new Thread(new Runnable() {
				public void run() {					
					try {
				        	int nCnt = 0;
				        	while(true) {
				        		if(!bEvvoliaDoorInfo) {
				        			break;
				        		}
				        		Thread.sleep(200);
				        		if(++nCnt==TIME_CNT) {
				        			break;
				        		}
				        	}
				        } catch (Exception e) {
				        }					
				}
			});			
			mTimeThread.start();
			// Returns after the watcher ends or 7000 ms, whichever comes first; the worker thread
			// keeps running if it is still busy.
			mTimeThread.join(TIME_WAIT);
		} catch (Exception e) {
			rv.RET = -1;
			rv.RETSTRING = e.getMessage();
			e.printStackTrace();	
		}
		
		return rv;
	}	
	
	/**
	 * 공지사항 데이터 수신
	 * */
	public static final MX_RESULT EvvoliaNotifyGet() {
		// Only RET and RETSTRING are returned; the notice text itself is not read from the reply
		// here.
		final MX_RESULT rv = new MX_RESULT();
		rv.RET=0;
		if(!bEvvoliaNotifyGet) {
			bEvvoliaNotifyGet = true;
		} else {
			rv.RET=-1;
			rv.RETSTRING=null;
			return rv;
		}
		
		//function
		try {
			Thread mFuncThread = new Thread(new Runnable() {
				public void run() {	
					try{						
						HttpTransportSE androidHttpTransport = new HttpTransportSE(END_POINT_URL);			
						SoapObject request = new SoapObject(NAMESPACE,METHOD_NOTIFYGET);			
						request.addProperty("USERINFO",msUSERINFO);			
						request.addProperty("TESTMODE", msTESTMODE);
						
						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);	
	
						envelope.dotNet = true;				
						envelope.setOutputSoapObject(request);						
						androidHttpTransport.call(SOAP_ACTION_NOTIFYGET, envelope);					
						SoapObject ret = (SoapObject)envelope.getResponse();		
						
						rv.RET = _Int(ret, "RET");
						// RETSTRING is read for any non-zero RET, including 1.
						if(rv.RET!=0) {
							rv.RETSTRING = _String(ret, "RETSTRING");
						}
					} catch (Exception e) {
						rv.RET = -1;
						rv.RETSTRING = e.getMessage();
						e.printStackTrace();	
					}finally {
						bEvvoliaNotifyGet = false;
					}		
				}
			});
			mFuncThread.start();
						
			Thread mTimeThread = new Thread(new Runnable() {
				public void run() {					
					try {
				        	int nCnt = 0;
				        	while(true) {
				        		if(!bEvvoliaNotifyGet) {
				        			break;
				        		}
				        		Thread.sleep(200);
				        		if(++nCnt==TIME_CNT) {
				        			break;
				        		}
				        	}
				        } catch (Exception e) {
				        }					
				}
			});			
			mTimeThread.start();
			mTimeThread.join(TIME_WAIT);
		} catch (Exception e) {
			rv.RET = -1;
			rv.RETSTRING = e.getMessage();
			e.printStackTrace();	
		}
		
		return rv;
	}	
	
	/**
	 * Evvolia DOOR 가변변수 수신
	 * @param VARLIST	서버에서 가져올 변수 리스트(형태 - Key#Key#Key...Key)
	 * 
	 * <table border='1'> <colgroup> 
	 * <col style='width:20%;'/>  <col style='width:80%;'/></colgroup>
	 * 
	 * <tr><td>MX_VARLIST.VARLIST</td>		<td>가변변수를 Key-Value 형태로 보여준다.</td></tr>
	 * </table>
	 * */	
	public static final MX_VARLIST EvvoliaVarGet(String VARLIST) {
		// Requests the named variables, sent as Key#Key#...; the values come back packed in
		// RETSTRING.
		final MX_VARLIST rv = new MX_VARLIST();
		rv.RET=0;
		if(!bEvvoliaVarGet) {
			bEvvoliaVarGet = true;
		} else {
			rv.RET=-1;
			rv.RETSTRING=null;
			return rv;
		}
		//function
		try {
			final String _VARLIST = VARLIST;
			Thread mFuncThread = new Thread(new Runnable() {
				public void run() {					
					try{						
						HttpTransportSE androidHttpTransport = new HttpTransportSE(END_POINT_URL);			
						SoapObject request = new SoapObject(NAMESPACE,METHOD_VARGET);			
						request.addProperty("USERINFO",msUSERINFO);			
						request.addProperty("VARLIST", _VARLIST);
						request.addProperty("TESTMODE", msTESTMODE);
						
						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);	
	
						envelope.dotNet = true;				
						envelope.setOutputSoapObject(request);						
						androidHttpTransport.call(SOAP_ACTION_VARGET, envelope);					
						SoapObject ret = (SoapObject)envelope.getResponse();

						rv.RET = _Int(ret, "RET");
						// RETSTRING carries the variable data on success and is left holding the
						// raw packed string after VARLIST is built.
						rv.RETSTRING = _String(ret, "RETSTRING");
						if(rv.RETSTRING!=null) {
							String[] strlist = rv.RETSTRING.split("#");
							// A single element after the split, meaning no complete pair, leaves
							// VARLIST null.
							if(strlist.length>=2) {
								int nMax = strlist.length/2;
								rv.VARLIST = new HashMap<String, String>();
								for(int i=0; i<nMax; i++) {
									rv.VARLIST.put(strlist[i*2], strlist[i*2+1]);
								}
							}
						}
					} catch (Exception e) {
						rv.RET = -1;
						// The worker's exception text comes from toString, which includes the
						// class name, unlike EvvoliaDoorInfo's getMessage.
						rv.RETSTRING = e.toString();
						e.printStackTrace();	
					}finally {
						bEvvoliaVarGet = false;
					}					
				}
			});
			mFuncThread.start();
						
			Thread mTimeThread = new Thread(new Runnable() {
				public void run() {					
					try {
				        	int nCnt = 0;
				        	while(true) {
				        		if(!bEvvoliaVarGet) {
				        			break;
				        		}
				        		Thread.sleep(200);
				        		if(++nCnt==TIME_CNT) {
				        			break;
				        		}
				        	}
				        } catch (Exception e) {
				        }					
				}
			});			
			mTimeThread.start();
			mTimeThread.join(TIME_WAIT);
		} catch (Exception e) {
			rv.RET = -1;
			rv.RETSTRING = e.toString();
			e.printStackTrace();	
		}
		
		return rv;
	}	
	
	/**
	 * Evvolia 선물정보 수신
	 * <table border='1'> <colgroup> 
	 * <col style='width:20%;'/>  <col style='width:80%;'/></colgroup>
	 * 
	 * <tr><td>MX_GIFT.GIFTID</td>		<td>선물아이디</td></tr>
	 * <tr><td>MX_GIFT.GIFT</td>		<td>선물데이터</td></tr>
	 * <tr><td>MX_GIFT.COMMENT</td>  	<td>선물에 대한 설명</td></tr>
	 * <tr><td>MX_GIFT.DATEREG</td>   	<td>선물지급일</td></tr>
	 * </table>
	 * */
	public static final MX_GIFTLIST EvvoliaGiftGet() {
		// Same call pattern as EvvoliaDoorInfo; GIFT and COUNT are filled only when RET is 1.
		final MX_GIFTLIST rv = new MX_GIFTLIST();
		rv.RET=0;
		if(!bEvvoliaGiftGet) {
			bEvvoliaGiftGet = true;
		} else {
			rv.RET=-1;
			rv.RETSTRING=null;
			return rv;
		}
		//function
		try {
			Thread mFuncThread = new Thread(new Runnable() {
				public void run() {					
					try{						
						HttpTransportSE androidHttpTransport = new HttpTransportSE(END_POINT_URL);			
						SoapObject request = new SoapObject(NAMESPACE,METHOD_GIFTGET);			
						request.addProperty("USERINFO",msUSERINFO);			
						request.addProperty("TESTMODE", msTESTMODE);
						
						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);	
	
						envelope.dotNet = true;				
						envelope.setOutputSoapObject(request);						
						androidHttpTransport.call(SOAP_ACTION_GIFTGET, envelope);					
						SoapObject ret = (SoapObject)envelope.getResponse();

						rv.RET = _Int(ret, "RET");
						if(rv.RET!=1) {
							rv.RETSTRING = _String(ret, "RETSTRING");
						} else {
							rv.COUNT = _Int(ret, "COUNT");
							if(rv.COUNT>0)
							{
								SoapObject list = (SoapObject)ret.getProperty("GIFT");
								// Clamped to the entries present so the loop never indexes past
								// the list.
								rv.COUNT = Math.min(rv.COUNT, list.getPropertyCount());
								rv.GIFT = new MX_GIFT[rv.COUNT];
								for(int i=0; i<rv.COUNT; i++) {
									rv.GIFT[i] = _Gift((SoapObject)list.getProperty(i));
								}
							}
						}
					} catch (Exception e) {
						rv.RET = -1;
						rv.RETSTRING = e.toString();
						e.printStackTrace();	
					}finally {
						bEvvoliaGiftGet = false;
					}					
				}
			});
			mFuncThread.start();
						
			Thread mTimeThread = new Thread(new Runnable() {
				public void run() {					
					try {
				        	int nCnt = 0;
				        	while(true) {
				        		if(!bEvvoliaGiftGet) {
				        			break;
				        		}
				        		Thread.sleep(200);
				        		if(++nCnt==TIME_CNT) {
				        			break;
				        		}
				        	}
				        } catch (Exception e) {
				        }					
				}
			});			
			mTimeThread.start();
			mTimeThread.join(TIME_WAIT);			
		} catch (Exception e) {
			rv.RET = -1;
			rv.RETSTRING = e.toString();
			e.printStackTrace();	
		}
		
		return rv;
	}	
	
	/**
	 * Evvolia 선물 수신 처리 결과 전송
	 * @param GIFTID	받은 선물의 GIFTID
	 * */
	static public final MX_RESULT EvvoliaGiftReceived(long GIFTID) {
		// Reports a gift as received by its id; only RET and, on failure, RETSTRING are read back.
		final MX_RESULT rv = new MX_RESULT();
		rv.RET=0;
		if(!bEvvoliaGiftReceived) {
			bEvvoliaGiftReceived = true;
		} else {
			rv.RET=-1;
			rv.RETSTRING=null;
			return rv;
		}
		//function
		try {
			final long _GIFTID = GIFTID;
			Thread mFuncThread = new Thread(new Runnable() {
				public void run() {					
					try{						
						HttpTransportSE androidHttpTransport = new HttpTransportSE(END_POINT_URL);			
						SoapObject request = new SoapObject(NAMESPACE,METHOD_GIFTRECEIVED);			
						request.addProperty("USERINFO",msUSERINFO);			
						request.addProperty("GIFTID", _GIFTID);
						request.addProperty("TESTMODE", msTESTMODE);
						
						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);	
	
						envelope.dotNet = true;				
						envelope.setOutputSoapObject(request);						
						androidHttpTransport.call(SOAP_ACTION_GIFTRECEIVED, envelope);					
						SoapObject ret = (SoapObject)envelope.getResponse();

						rv.RET = _Int(ret, "RET");
						if(rv.RET!=1) {
							rv.RETSTRING = _String(ret, "RETSTRING");
						} 
					} catch (Exception e) {
						rv.RET = -1;
						rv.RETSTRING = e.toString();
						e.printStackTrace();	
					}finally {
						bEvvoliaGiftReceived = false;
					}					
				}
			});
			mFuncThread.start();
						
			Thread mTimeThread = new Thread(new Runnable() {
				public void run() {					
					try {
				        	int nCnt = 0;
				        	while(true) {
				        		if(!bEvvoliaGiftReceived) {
				        			break;
				        		}
				        		Thread.sleep(200);
				        		if(++nCnt==TIME_CNT) {
				        			break;
				        		}
				        	}
				        } catch (Exception e) {
				        }					
				}
			});			
			mTimeThread.start();
			mTimeThread.join(TIME_WAIT);			
		} catch (Exception e) {
			rv.RET = -1;
			rv.RETSTRING = e.toString();
			e.printStackTrace();	
		}
		
		return rv;
	}
	
	/**
	 * Evvolia 광고데이터 수신
	 * <table border='1'> <colgroup> 
	 * <col style='width:20%;'/>  <col style='width:80%;'/></colgroup>
	 * 
	 * <tr><td>MX_ADS.ID</td>			<td>광고아이디</td></tr>
	 * <tr><td>MX_ADS.PLATFORM</td>		<td>플랫폼아이디</td></tr>
	 * <tr><td>MX_ADS.AGELIMIT</td>  	<td>연령제한비트</td></tr>
	 * <tr><td>MX_ADS.ENABLE</td>   	<td>광고활성비트</td></tr>
	 * <tr><td>MX_ADS.ADSKIND</td>   	<td>광고종류 
	 * 1: 웹링크, 2: 검색주소, 3:아이템주소, 4: 인텐트뷰주소</td></tr>
	 * <tr><td>MX_ADS.COMMAND</td>   	<td>광고처리 커맨드</td></tr>
	 * <tr><td>MX_ADS.INFO</td>   		<td>광고정보</td></tr>
	 *  <tr><td>MX_ADS.WIDTH</td>   	<td>광고그림 WIDTH</td></tr>
	 *  <tr><td>MX_ADS.HEIGHT</td>   	<td>광고그림 HEIGHT</td></tr>
	 *  <tr><td>MX_ADS.IMAGEFILE</td>   <td>이미지링크 주소</td></tr>
	 * </table>
	 * 
	 * 첫번째 광고는 로컬에 저장되고, 광고가 없으면 로컬 광고정보를 지운다.
	 * */
	static public final MX_ADSLIST EvvoliaAdsGet(int AGELIMIT, int WIDTH, int HEIGHT) {
		// Fetches an ad list and caches its first entry locally, so AdsLoadLocal then shows that
		// ad.
		final MX_ADSLIST rv = new MX_ADSLIST();
		rv.RET=0;
		if(!bEvvoliaAdsGet) {
			bEvvoliaAdsGet = true;
		} else {
			rv.RET=-1;
			rv.RETSTRING=null;
			return rv;
		}
		//function
		try {
			final int _AGELIMIT = AGELIMIT;
			final int _WIDTH = WIDTH;
			final int _HEIGHT = HEIGHT;
			
			Thread mFuncThread = new Thread(new Runnable() {
				public void run() {					
					try{						
						HttpTransportSE androidHttpTransport = new HttpTransportSE(END_POINT_URL);			
						SoapObject request = new SoapObject(NAMESPACE,METHOD_ADSGET);			
						request.addProperty("USERINFO",msUSERINFO);			
						request.addProperty("AGELIMIT",_AGELIMIT);
						request.addProperty("WIDTH",_WIDTH);
						request.addProperty("HEIGHT",_HEIGHT);
						request.addProperty("TESTMODE", msTESTMODE);
						
						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);	
	
						envelope.dotNet = true;				
						envelope.setOutputSoapObject(request);						
						androidHttpTransport.call(SOAP_ACTION_ADSGET, envelope);					
						SoapObject ret = (SoapObject)envelope.getResponse();

						rv.RET = _Int(ret, "RET");
						if(rv.RET!=1)
						{
							rv.RETSTRING = _String(ret, "RETSTRING");
						} else {
							rv.COUNT = _Int(ret, "COUNT");
							if(rv.COUNT>0)
							{
								// getProperty throws when ADSLIST is missing despite a positive
								// COUNT, and the catch then reports RET -1.
								SoapObject list = (SoapObject)ret.getProperty("ADSLIST");
								rv.COUNT = Math.min(rv.COUNT, list.getPropertyCount());
								rv.ADSLIST = new MX_ADS[rv.COUNT];
								for(int i=0; i<rv.COUNT; i++) {
									rv.ADSLIST[i] = _Ads((SoapObject)list.getProperty(i));
								}
							}
						}
						// COUNT stays 0 on any non-success reply, so a failed request also clears
						// the local ad; only element 0 is saved even when several arrive.
						if(rv.COUNT>0 && rv.ADSLIST[0]!=null) {
							_AdsSave(rv.ADSLIST[0]);
						} else {
							_AdsClear();
						}
					} catch (Exception e) {
						rv.RET = -1;
						rv.RETSTRING = e.toString();
						e.printStackTrace();	
					}finally {
						bEvvoliaAdsGet = false;
					}					
				}
			});
			mFuncThread.start();
						
			Thread mTimeThread = new Thread(new Runnable() {
				public void run() {					
					try {
				        	int nCnt = 0;
				        	while(true) {
				        		if(!bEvvoliaAdsGet) {
				        			break;
				        		}
				        		Thread.sleep(200);
				        		if(++nCnt==TIME_CNT) {
				        			break;
				        		}
				        	}
				        } catch (Exception e) {
				        }					
				}
			});			
			mTimeThread.start();
			mTimeThread.join(TIME_WAIT);						
		} catch (Exception e) {
			rv.RET = -1;
			rv.RETSTRING = e.toString();
			e.printStackTrace();	
		}
		
		return rv;
	}
	/**
	 * 광고 클릭 로그 작업
	 * @param ADSID	클릭된 광고 아이디
	 * */
	static public final void EvvoliaAdsClickLog(long ADSID) {
		// A busy flag makes overlapping click logs drop silently, since this method returns
		// nothing to signal a rejection.
		if(!bEvvoliaAdsClickLog) {
			bEvvoliaAdsClickLog = true;
		} else { return; }
		final long _ADSID = ADSID;
		//function
		try {
			Thread mFuncThread = new Thread(new Runnable() {
				public void run() {
					try{						
						HttpTransportSE androidHttpTransport = new HttpTransportSE(END_POINT_URL);			
						SoapObject request = new SoapObject(NAMESPACE,METHOD_ADSCLICKLOG);			
						request.addProperty("USERINFO",msUSERINFO);			
						request.addProperty("ADSID",_ADSID);
						request.addProperty("TESTMODE", msTESTMODE);
						
						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);	
	
						envelope.dotNet = true;				
						envelope.setOutputSoapObject(request);						
						androidHttpTransport.call(SOAP_ACTION_ADSCLICKLOG, envelope);					
						// The response is read but ignored; only a transport or parse exception is
						// visible, as a printed stack trace.
						envelope.getResponse();

						//ignore result
					} catch (Exception e) {						
						e.printStackTrace();	
					}finally {
						bEvvoliaAdsClickLog = false;
					}					
				}
			});
			mFuncThread.start();
						
			Thread mTimeThread = new Thread(new Runnable() {
				public void run() {					
					try {
				        	int nCnt = 0;
				        	while(true) {
				        		if(!bEvvoliaAdsClickLog) {
				        			break;
				        		}
				        		Thread.sleep(200);
				        		if(++nCnt==TIME_CNT) {
				        			break;
				        		}
				        	}
				        } catch (Exception e) { }
				}
			});			
			mTimeThread.start();
			mTimeThread.join(TIME_WAIT);						
		} catch (Exception e) {			
			e.printStackTrace();	
		}
	}
	/**
	 * 아이템 거래데이터 로그 작업
	 * @param ITEMLOG	아이템 거래데이터(GAMEITEMDATA로 전송된다)
	 * */
	static public final MX_RESULT EvvoliaItemLog(String ITEMLOG) {
		// Sends the item string as GAMEITEMDATA; the caller blocks for up to the call timeout.
		final MX_RESULT rv = new MX_RESULT();
		rv.RET=0;
		if(!bEvvoliaItemLog) {
			bEvvoliaItemLog = true;
		} else {
			rv.RET=-1;
			rv.RETSTRING=null;
			return rv;
		}
		//function
		try {
			final String GAMEITEMDATA = ITEMLOG;
			Thread mFuncThread = new Thread(new Runnable() {
				public void run() {
					try{						
						HttpTransportSE androidHttpTransport = new HttpTransportSE(END_POINT_URL);			
						SoapObject request = new SoapObject(NAMESPACE,METHOD_ITEMLOG);			
						request.addProperty("USERINFO",msUSERINFO);			
						request.addProperty("GAMEITEMDATA",GAMEITEMDATA);
						request.addProperty("TESTMODE", msTESTMODE);
						
						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);	
	
						envelope.dotNet = true;				
						envelope.setOutputSoapObject(request);						
						androidHttpTransport.call(SOAP_ACTION_ITEMLOG, envelope);					
						SoapObject ret = (SoapObject)envelope.getResponse();

						rv.RET = _Int(ret, "RET");
						if(rv.RET!=1)
						{
							rv.RETSTRING = _String(ret, "RETSTRING");
						}
					} catch (Exception e) {
						rv.RET = -1;
						rv.RETSTRING = e.toString();
						e.printStackTrace();	
					}finally {
						bEvvoliaItemLog = false;
					}					
				}
			});
			mFuncThread.start();
						
			Thread mTimeThread = new Thread(new Runnable() {
				public void run() {					
					try {
				        	int nCnt = 0;
				        	while(true) {
				        		if(!bEvvoliaItemLog) {
				        			break;
				        		}
				        		Thread.sleep(200);
				        		if(++nCnt==TIME_CNT) {
				        			break;
				        		}
				        	}
				        } catch (Exception e) {	}
				}
			});			
			mTimeThread.start();
			mTimeThread.join(TIME_WAIT);						
		} catch (Exception e) {
			rv.RET = -1;
			rv.RETSTRING = e.toString();
			e.printStackTrace();	
		}
		
		return rv;
	}
	
	/**
	 * 랭킹 등록
	 * @param GAMEORDER		게임내 카테고리 구분코드
	 * @param SCORE1		게임내 점수(1)
	 * @param SCORE2		게임내 점수(2)
	 * @param DATA1			게임내 추가데이터(1)
	 * @param DATA2			게임내 추가데이터(2)
	 * @param STRDATA		게임내 추가데이터(3)
	 * @param RANKMAX		리스트로 가져오는 랭킹KEY갯수
	 * */
	static public final MX_RANKLIST EvvoliaRankRegister(int GAMEORDER, long SCORE1, long SCORE2, int DATA1, int DATA2, String STRDATA, int RANKMAX) {
		// rv is not final here because after the wait it may be replaced by the result the worker
		// published in EvvoliaRankRegisterList.
		MX_RANKLIST rv = new MX_RANKLIST();
		rv.RET=0;
		if(!bEvvoliaRankRegister) {
			bEvvoliaRankRegister = true;
		} else {
			rv.RET=-1;
			rv.RETSTRING=null;
			return rv;
		}
		//function
		try {
			final int _GAMEORDER = GAMEORDER;
			final long _SCORE1 = SCORE1;
			final long _SCORE2 = SCORE2;
			final int _DATA1 = DATA1;
			final int _DATA2 = DATA2;
			final String _STRDATA = STRDATA;
			final int _RANKMAX = RANKMAX;
			// Final alias of rv so the worker's exception path can fill and publish the very
			// object the caller would otherwise return.
			final MX_RANKLIST ranklist = rv;
			Thread mFuncThread = new Thread(new Runnable() {
				public void run() {
					try{						
						HttpTransportSE androidHttpTransport = new HttpTransportSE(END_POINT_URL);			
						SoapObject request = new SoapObject(NAMESPACE,METHOD_RANKREGISTER);			
						request.addProperty("USERINFO",msUSERINFO);			
						request.addProperty("GAMEORDER",_GAMEORDER);
						request.addProperty("SCORE1",_SCORE1);
						request.addProperty("SCORE2",_SCORE2);
						request.addProperty("DATA1",_DATA1);
						request.addProperty("DATA2",_DATA2);
						request.addProperty("STRDATA",_STRDATA);
						request.addProperty("RANKMAX",_RANKMAX);			
						request.addProperty("TESTMODE", msTESTMODE);
						
						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);	
	
						envelope.dotNet = true;				
						envelope.setOutputSoapObject(request);						
						androidHttpTransport.call(SOAP_ACTION_RANKREGISTER, envelope);					
						SoapObject ret = (SoapObject)envelope.getResponse();

						// The parsed list is published through the static field rather than
						// written into rv; it can be null if the response was null.
						EvvoliaRankRegisterList = _RankList(ret);
					} catch (Exception e) { 
						ranklist.RET = -1;
						ranklist.RETSTRING = e.toString();
						e.printStackTrace();	
						EvvoliaRankRegisterList = ranklist;
					}finally {
						bEvvoliaRankRegister = false;
					}					
				}
			});
			mFuncThread.start();
						
			Thread mTimeThread = new Thread(new Runnable() {
				public void run() {					
					try {
				        	int nCnt = 0;
				        	while(true) {
				        		if(!bEvvoliaRankRegister) {
				        			break;
				        		}
				        		Thread.sleep(200);
				        		if(++nCnt==TIME_CNT) {
				        			break;
				        		}
				        	}
				        } catch (Exception e) { }
				}
			});			
			mTimeThread.start();
			mTimeThread.join(TIME_WAIT);
			// The worker's result is taken only if the flag is already clear; on timeout the
			// caller keeps the fresh object with RET 0.
			if(!bEvvoliaRankRegister) {
				rv = EvvoliaRankRegisterList;
			}							
		} catch (Exception e) {
			rv.RET = -1;
			rv.RETSTRING = e.toString();
			e.printStackTrace();	
		}
		
		return rv;
	}	
	
	/**
	 * 랭킹 id랭킹 이후의 리스트 데이터 가져오기.
	 * MX_RANKLIST.COUNT가 RANKMAX와 갯수가 같으면 마지막 RANKORDER를 RANKSTART로 하여 다시 호출해서 리스트를 계속 가져온다.
	 * @param GAMEORDER		게임내 카테고리 구분코드
	 * @param RANKMAX		리스트로 가져오는 랭킹KEY갯수
	 * @param RANKSTART		조회된 Ranking 리스트의 가장 마지막 번호
	 * */
	static public final MX_RANKLIST EvvoliaRankNext(int GAMEORDER, int RANKMAX, long RANKSTART) {
		// Fetches the next page after RANKSTART; when COUNT equals RANKMAX, calling again with the
		// last entry's RANKORDER continues the list, as Test does.
		MX_RANKLIST rv = new MX_RANKLIST();
		rv.RET=0;
		if(!bEvvoliaRankNext) {
			bEvvoliaRankNext = true;
		} else {
			rv.RET=-1;
			rv.RETSTRING=null;
			return rv;
		}
		//function
		try {
			final int _GAMEORDER = GAMEORDER;
			final int _RANKMAX = RANKMAX;
			final long _RANKSTART = RANKSTART;
			final MX_RANKLIST ranklist = rv;
			Thread mFuncThread = new Thread(new Runnable() {
				public void run() {
					try{						
						HttpTransportSE androidHttpTransport = new HttpTransportSE(END_POINT_URL);			
						SoapObject request = new SoapObject(NAMESPACE,METHOD_RANKNEXT);			
						request.addProperty("USERINFO",msUSERINFO);			
						request.addProperty("GAMEORDER",_GAMEORDER);
						request.addProperty("RANKMAX",_RANKMAX);
						request.addProperty("RANKSTART",_RANKSTART);
						request.addProperty("TESTMODE", msTESTMODE);
						
						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);	
	
						envelope.dotNet = true;				
						envelope.setOutputSoapObject(request);						
						androidHttpTransport.call(SOAP_ACTION_RANKNEXT, envelope);					
						SoapObject ret = (SoapObject)envelope.getResponse();

						// Published through EvvoliaRankNextList and adopted by the caller only if
						// the worker finished before the wait ended.
						EvvoliaRankNextList = _RankList(ret);
					} catch (Exception e) { 
						ranklist.RET = -1;
						ranklist.RETSTRING = e.toString();
						e.printStackTrace();	
						EvvoliaRankNextList = ranklist;
					}finally {
						bEvvoliaRankNext = false;
					}					
				}
			});
			mFuncThread.start();
						
			Thread mTimeThread = new Thread(new Runnable() {
				public void run() {					
					try {
				        	int nCnt = 0;
				        	while(true) {
				        		if(!bEvvoliaRankNext) {
				        			break;
				        		}
				        		Thread.sleep(200);
				        		if(++nCnt==TIME_CNT) {
				        			break;
				        		}
				        	}
				        } catch (Exception e) {
				        }					
				}
			});			
			mTimeThread.start();
			mTimeThread.join(TIME_WAIT);
			// On timeout rv stays the fresh object with RET 0, so callers cannot tell a slow reply
			// from an empty one by COUNT alone.
			if(!bEvvoliaRankNext) {
				rv = EvvoliaRankNextList;
			}			
		} catch (Exception e) {
			rv.RET = -1;
			rv.RETSTRING = e.toString();
			e.printStackTrace();	
		}
		
		return rv;
	}	
	
	/**
	 * 랭킹 등록(하루단위 랭킹)
	 * @param GAMEORDER		게임내 카테고리 구분코드
	 * @param SCORE1		게임내 점수(1)
	 * @param SCORE2		게임내 점수(2)
	 * @param DATA1			게임내 추가데이터(1)
	 * @param DATA2			게임내 추가데이터(2)
	 * @param STRDATA		게임내 추가데이터(3)
	 * @param RANKMAX		리스트로 가져오는 랭킹KEY갯수
	 * */
	static public final MX_RANKLIST EvvoliaRankRegisterOneDay(int GAMEORDER, long SCORE1, long SCORE2, int DATA1, int DATA2, String STRDATA, int RANKMAX) {
		// Same flow as EvvoliaRankRegister but against the daily ranking operation, with its own
		// busy flag and result field so both can run together.
		MX_RANKLIST rv = new MX_RANKLIST();
		rv.RET=0;
		if(!bEvvoliaRankRegisterOneDay) {
			bEvvoliaRankRegisterOneDay = true;
		} else {
			rv.RET=-1;
			rv.RETSTRING=null;
			return rv;
		}
		//function
		try {
			final int _GAMEORDER = GAMEORDER;
			final long _SCORE1 = SCORE1;
			final long _SCORE2 = SCORE2;
			final int _DATA1 = DATA1;
			final int _DATA2 = DATA2;
			final String _STRDATA = STRDATA;
			final int _RANKMAX = RANKMAX;
			final MX_RANKLIST ranklist = rv;
			Thread mFuncThread = new Thread(new Runnable() {
				public void run() {
					try{						
						HttpTransportSE androidHttpTransport = new HttpTransportSE(END_POINT_URL);			
						SoapObject request = new SoapObject(NAMESPACE,METHOD_RANKREGISTERONEDAY);			
						request.addProperty("USERINFO",msUSERINFO);			
						request.addProperty("GAMEORDER",_GAMEORDER);
						request.addProperty("SCORE1",_SCORE1);
						request.addProperty("SCORE2",_SCORE2);
						request.addProperty("DATA1",_DATA1);
						request.addProperty("DATA2",_DATA2);
						request.addProperty("STRDATA",_STRDATA);
						request.addProperty("RANKMAX",_RANKMAX);			
						request.addProperty("TESTMODE", msTESTMODE);
						
						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);	
	
						envelope.dotNet = true;				
						envelope.setOutputSoapObject(request);						
						androidHttpTransport.call(SOAP_ACTION_RANKREGISTERONEDAY, envelope);					
						SoapObject ret = (SoapObject)envelope.getResponse();

						// Result handoff through the daily register's own static field.
						EvvoliaRankRegisterOneDayList = _RankList(ret);
					} catch (Exception e) { 
						ranklist.RET = -1;
						ranklist.RETSTRING = e.toString();
						e.printStackTrace();	
						EvvoliaRankRegisterOneDayList = ranklist;
					}finally {
						bEvvoliaRankRegisterOneDay = false;
					}					
				}
			});
			mFuncThread.start();
						
			Thread mTimeThread = new Thread(new Runnable() {
				public void run() {					
					try {
				        	int nCnt = 0;
				        	while(true) {
				        		if(!bEvvoliaRankRegisterOneDay) {
				        			break;
				        		}
				        		Thread.sleep(200);
				        		if(++nCnt==TIME_CNT) {
				        			break;
				        		}
				        	}
				        } catch (Exception e) { }
				}
			});			
			mTimeThread.start();
			mTimeThread.join(TIME_WAIT);
			// Adopts the published daily result only after the worker cleared the flag.
			if(!bEvvoliaRankRegisterOneDay) {
				rv = EvvoliaRankRegisterOneDayList;
			}							
		} catch (Exception e) {
			rv.RET = -1;
			rv.RETSTRING = e.toString();
			e.printStackTrace();	
		}
		
		return rv;
	}	
	
	/**
	 * 랭킹 id랭킹 이후의 리스트 데이터 가져오기(하루단위 랭킹)
	 * MX_RANKLIST.COUNT가 RANKMAX와 갯수가 같으면 마지막 RANKORDER를 RANKSTART로 하여 다시 호출해서 리스트를 계속 가져온다.
	 * @param GAMEORDER		게임내 카테고리 구분코드
	 * @param RANKMAX		리스트로 가져오는 랭킹KEY갯수
	 * @param RANKSTART		조회된 Ranking 리스트의 가장 마지막 번호
	 * */
	static public final MX_RANKLIST EvvoliaRankNextOneDay(int GAMEORDER, int RANKMAX, long RANKSTART) {
		// Daily counterpart of EvvoliaRankNext; paging works the same way with RANKSTART.
		MX_RANKLIST rv = new MX_RANKLIST();
		rv.RET=0;
		if(!bEvvoliaRankNextOneDay) {
			bEvvoliaRankNextOneDay = true;
		} else {
			rv.RET=-1;
			rv.RETSTRING=null;
			return rv;
		}
		//function
		try {
			final int _GAMEORDER = GAMEORDER;
			final int _RANKMAX = RANKMAX;
			final long _RANKSTART = RANKSTART;
			final MX_RANKLIST ranklist = rv;
			Thread mFuncThread = new Thread(new Runnable() {
				public void run() {
					try{						
						HttpTransportSE androidHttpTransport = new HttpTransportSE(END_POINT_URL);			
						SoapObject request = new SoapObject(NAMESPACE,METHOD_RANKNEXTONEDAY);			
						request.addProperty("USERINFO",msUSERINFO);			
						request.addProperty("GAMEORDER",_GAMEORDER);
						request.addProperty("RANKMAX",_RANKMAX);
						request.addProperty("RANKSTART",_RANKSTART);
						request.addProperty("TESTMODE", msTESTMODE);
						
						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);	
	
						envelope.dotNet = true;				
						envelope.setOutputSoapObject(request);						
						androidHttpTransport.call(SOAP_ACTION_RANKNEXTONEDAY, envelope);					
						SoapObject ret = (SoapObject)envelope.getResponse();

						// Result handoff through the daily paging call's own static field.
						EvvoliaRankNextOneDayList = _RankList(ret);
					} catch (Exception e) { 
						ranklist.RET = -1;
						ranklist.RETSTRING = e.toString();
						e.printStackTrace();	
						EvvoliaRankNextOneDayList = ranklist;
					}finally {
						bEvvoliaRankNextOneDay = false;
					}					
				}
			});
			mFuncThread.start();
						
			Thread mTimeThread = new Thread(new Runnable() {
				public void run() {					
					try {
				        	int nCnt = 0;
				        	while(true) {
				        		if(!bEvvoliaRankNextOneDay) {
				        			break;
				        		}
				        		Thread.sleep(200);
				        		if(++nCnt==TIME_CNT) {
				        			break;
				        		}
				        	}
				        } catch (Exception e) {
				        }					
				}
			});			
			mTimeThread.start();
			mTimeThread.join(TIME_WAIT);
			// Keeps the fresh RET 0 object when the worker is still running.
			if(!bEvvoliaRankNextOneDay) {
				rv = EvvoliaRankNextOneDayList;
			}			
		} catch (Exception e) {
			rv.RET = -1;
			rv.RETSTRING = e.toString();
			e.printStackTrace();	
		}
		
		return rv;
	}	
	
	/**
	 * 차지포인트샵 구매아이템 리스트 가져오기
	 * 수신된 아이템은 ChargeDatabase에 저장된다.
	 * @param AGELIMIT		연령제한 처리(받아올 아이템에 대한 연령제한 처리)
	 * */
	static public final MX_CHARGELIST EvvoliaChargeList(Context context, int AGELIMIT) {
		// Fetches the charge item list for the given age limit and, on success, stores it through
		// ChargeDatabase on the worker thread.
		final MX_CHARGELIST rv = new MX_CHARGELIST();
		rv.RET=0;
		if(!bEvvoliaChargeList) {
			bEvvoliaChargeList = true;
		} else {
			rv.RET=-1;
			rv.RETSTRING=null;
			return rv;
		}
		//function
		try {
			final int _AGELIMIT = AGELIMIT;			
			// The context is captured for the worker because the database insert happens there,
			// possibly after this method has returned.
			final Context _context = context;
			Thread mFuncThread = new Thread(new Runnable() {
				public void run() {					
					try{
						HttpTransportSE androidHttpTransport = new HttpTransportSE(END_POINT_URL);
						SoapObject request = new SoapObject(NAMESPACE,METHOD_CHARGELIST);
						request.addProperty("USERINFO",msUSERINFO);
						request.addProperty("AGELIMIT",_AGELIMIT);
						// ALL is always sent as false from this method.
						request.addProperty("ALL",false);
						request.addProperty("TESTMODE", msTESTMODE);
						
						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);	
	
						envelope.dotNet = true;				
						envelope.setOutputSoapObject(request);						
						androidHttpTransport.call(SOAP_ACTION_CHARGELIST, envelope);					
						SoapObject ret = (SoapObject)envelope.getResponse();						
						rv.RET = _Int(ret, "RET");
						if(rv.RET!=1) {
							rv.RETSTRING = _String(ret, "RETSTRING");
						} else {
							rv.COUNT = _Int(ret, "COUNT");
							if(rv.COUNT>0)
							{
								SoapObject list = (SoapObject)ret.getProperty("CHARGELIST");
								rv.COUNT = Math.min(rv.COUNT, list.getPropertyCount());
								rv.CHARGELIST = new MX_CHARGE[rv.COUNT];
								for(int i=0; i<rv.COUNT; i++) {
									rv.CHARGELIST[i] = _Charge((SoapObject)list.getProperty(i));
								}
							}
						}
						
						// Items are stored only when at least one arrived and the first one
						// parsed; a failed reply leaves COUNT 0 and the database untouched.
						if(rv.COUNT>0 && rv.CHARGELIST[0]!=null) {
							ChargeDatabase.ChargeInsertItems(_context, rv);
						}
						
					} catch (Exception e) {
						rv.RET = -1;
						rv.RETSTRING = e.toString();
						e.printStackTrace();
					} finally {
						bEvvoliaChargeList = false;
					}
				}
			});
			mFuncThread.start();
			
			Thread mTimeThread = new Thread(new Runnable() {
				public void run() {
					try {
				        	int nCnt = 0;
				        	while(true) {
				        		if(!bEvvoliaChargeList) {
				        			break;
				        		}
				        		Thread.sleep(200);
				        		if(++nCnt==TIME_CNT) {
				        			break;
				        		}
				        	}
				    } catch (Exception e) {
				    }					
				}
			});			
			mTimeThread.start();
			mTimeThread.join(TIME_WAIT);
		} catch (Exception e) {
			rv.RET = -1;
			rv.RETSTRING = e.toString();
			e.printStackTrace();
		}
		
		return rv;
	}
	
	/**
	 * 차지포인트샵 구매/사용정보 처리
	 * @param CHARGEID		차지포인트샵으로 제공된 데이터에 대한 ID값(MX_CHARGE의 ID값)
	 * */
	static public final void EvvoliaChargeReceiveLog(long CHARGEID) {
		// Reports use of a charge item by its id; overlapping calls are dropped silently, like
		// EvvoliaAdsClickLog.
		if(!bEvvoliaChargeReceiveLog) {
			bEvvoliaChargeReceiveLog = true;
		} else { return; }
		final long _CHARGEID = CHARGEID;
		//function
		try {
			Thread mFuncThread = new Thread(new Runnable() {
				public void run() {
					try{						
						HttpTransportSE androidHttpTransport = new HttpTransportSE(END_POINT_URL);			
						SoapObject request = new SoapObject(NAMESPACE,METHOD_CHARGECLICKLOG);			
						request.addProperty("USERINFO",msUSERINFO);			
						request.addProperty("CHARGEID",_CHARGEID);
						request.addProperty("TESTMODE", msTESTMODE);
						
						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);	
	
						envelope.dotNet = true;				
						envelope.setOutputSoapObject(request);						
						// Any failure, including the call itself, is swallowed without a trace,
						// and the response is not read for success.
						androidHttpTransport.call(SOAP_ACTION_CHARGECLICKLOG, envelope);					
						envelope.getResponse();

						//ignore result
					} catch (Exception e) {						
					}finally {
						bEvvoliaChargeReceiveLog = false;
					}					
				}
			});
			mFuncThread.start();
						
			Thread mTimeThread = new Thread(new Runnable() {
				public void run() {					
					try {
				        	int nCnt = 0;
				        	while(true) {
				        		if(!bEvvoliaChargeReceiveLog) {
				        			break;
				        		}
				        		Thread.sleep(200);
				        		if(++nCnt==TIME_CNT) {
				        			break;
				        		}
				        	}
				        } catch (Exception e) { }
				}
			});			
			mTimeThread.start();
			mTimeThread.join(TIME_WAIT);						
		} catch (Exception e) {			
			e.printStackTrace();	
		}
	}
	
	/**
	 * Clears every busy flag, so a flag left set by a worker that never returned stops blocking
	 * new calls; it does not stop running workers or clear the published rank lists.
	 */
	static public void EvvoliaDoorInit() {
		bEvvoliaDoorInfo = false;
		bEvvoliaNotifyGet = false;
		bEvvoliaVarGet = false;
		bEvvoliaGiftGet = false;
		bEvvoliaGiftReceived = false;	
		bEvvoliaAdsGet = false;
		bEvvoliaAdsClickLog = false;
		bEvvoliaItemLog = false;		
		bEvvoliaRankRegister = false;		
		bEvvoliaRankNext = false;
		bEvvoliaChargeList = false;
		bEvvoliaChargeReceiveLog = false;
		bEvvoliaRankRegisterOneDay = false;
		bEvvoliaRankNextOneDay = false;
	}
}
