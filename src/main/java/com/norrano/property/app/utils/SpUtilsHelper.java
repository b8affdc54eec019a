/*
 * Persists the app's login, device and sync bookkeeping as strings and ints in one named
 * preferences store, opened in the constructor. Most values sit under a single fixed key and are
 * read and written as-is. Several are comma-joined lists: their setters append to them, often
 * skipping an item already present, and several reset when given an empty argument. Some keys are
 * built at call time from arguments (a gate name plus a suffix, unitId:faceId, regId_subId), so
 * they share one namespace with the fixed keys. saveDelNewId also records each new regId_subId key
 * in a separate index list that getDelUnitId returns.
 */
package com.norrano.property.app.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

public class SpUtilsHelper {

    /**
     * Handle to the preferences file named "mySP"; every getter and setter below goes through it,
     * so all instances of this helper work on the same stored data.
     */
    private SPUtils mSPUtils;
    /**
     * These strings are the stored entry names; renaming one makes values already saved under the
     * old name unreachable.
     */
    private static final String ROLETYPE = "roletype";
    private static final String NFC_MAKE_CARD_MSG = "makeCardMes";
    private static final String YXQ_TIME = "yxq_time";
    private static final String USER_TOKEN = "user_token";
    private static final String SYSTEM_CARD = "systemCard";
    private static final String USER_NAME = "user_name";
    private static final String USER_CHARGE_ID = "user_charge_id";
    private static final String USER_CHARGE_DTMAC_ID = "user_charge_dtmac_id";
    private static final String DEV_FACE_VERSION = "dev_face_version";
    private static final String DEV_CONTROL_VERSION = "dev_control_version";
    private static final String USER_CARD_UNIT_ID = "user_card_unit_id";
    private static final String IS_CHECK_WRITEEXTERNALSTORAGE_PERMISSION = "is_check_writeexternalstorage_permission";
    private static final String IS_CHECK_COARSE_LOCATION_PERMISSION = "is_check_coarse_location_permission";

    private static final String DEL_USER_ID = "del_user_id";
    private static final String ROOM_PB_KEY = "room_pb_key";
    private static final String ROOM_OPEN_KEY = "room_open_key";
    private static final String VOICE_PRE_KEYT = "voice_pre_keyt";
    private static final String VOICE_CONTENT_KEYT = "voice_content_keyt";
    private static final String FIRM_UPDATE_PATH = "firm_update_path";
    private static final String FACE_UPDATE_PATH = "face_update_path";
    private static final String B_FIRM_UPDATE_PATH = "b_firm_update_path";
    private static final String SYNC_FACE_ID = "sync_face_id";
    private static final String USER_STATE = "user_state";
    public static final String NETWORK_STATE = "network_state";
    public static final String FIRST_OPEN = "FirstOpen";
    public static final String AGREE_PROTOCOL = "agreeProtocol";

    public SpUtilsHelper() {
        mSPUtils = SPUtils.getInstance("mySP");
    }

    public String getSystemCard() {
        return mSPUtils.getString(SYSTEM_CARD, "");
    }

    public void setSystemCard(String systemCard) {
        mSPUtils.put(SYSTEM_CARD, systemCard);
    }

    public void setNfcMakeCardMsg(String nfcCard) {
        mSPUtils.put(NFC_MAKE_CARD_MSG, nfcCard);
    }

    public String getNfcMakeCardMsg() {
        return mSPUtils.getString(NFC_MAKE_CARD_MSG, "");
    }

    /**
     * Clears by writing an empty string rather than removing the key, so getNfcMakeCardMsg returns
     * the same "" as if nothing had been saved.
     */
    public void clearNfcMakeCardMsg() {
        mSPUtils.put(NFC_MAKE_CARD_MSG, "");
    }

    public void setToken(String token) {
        mSPUtils.put(USER_TOKEN, token);
    }

    public String getToken() {
        return mSPUtils.getString(USER_TOKEN, "");
    }

    public void setUserName(String userName) {
        mSPUtils.put(USER_NAME, userName);
    }

    public String getUserName() {
        return mSPUtils.getString(USER_NAME, "");
    }

    public void setFirmUpdatePath(String path) {
        mSPUtils.put(FIRM_UPDATE_PATH, path);
    }

    public String getFirmUpdatePath() {
        return mSPUtils.getString(FIRM_UPDATE_PATH, "");
    }

    public void setBFirmUpdatePath(String path) {
        mSPUtils.put(B_FIRM_UPDATE_PATH, path);
    }

    public String getBFirmUpdatePath() {
        return mSPUtils.getString(B_FIRM_UPDATE_PATH, "");
    }

    public void setFaceUpdatePath(String path) {
        mSPUtils.put(FACE_UPDATE_PATH, path);
    }

    public String getFaceUpdatePath() {
        return mSPUtils.getString(FACE_UPDATE_PATH, "");
    }

    public String getSyncFaceDtId() {
        return mSPUtils.getString(SYNC_FACE_ID, "");
    }

    /**
     * 内容格式 dtId, 添加新的内容用“，”隔开
     */
    public void setSyncFaceDtId( String dtId) {
        // An empty or null dtId wipes the whole list instead of adding to it.
        if(TextUtils.isEmpty(dtId)){
            mSPUtils.put(SYNC_FACE_ID, "");
            return;
        }
        String string = getSyncFaceDtId();
        if(TextUtils.isEmpty(string)){
            mSPUtils.put(SYNC_FACE_ID, dtId);
        }else {
            // The membership test compares whole items, so with "a,b" stored, "b" leaves it
            // unchanged while "c" yields "a,b,c"; an item that itself contains a comma would be
            // split apart here.
            String[] split = string.split(",");
            boolean have = false;
            for (String s :split){
                if(s.equals(dtId)){
                    have = true;
                }
            }
            if(!have) {
                string += ",";
                string += dtId;
                mSPUtils.put(SYNC_FACE_ID, string);
            }
        }
    }

    public String getFaceStateId(String gateName){
        // The key is the gate name with "face" appended, e.g. gate "G1" reads key "G1face".
        return mSPUtils.getString(gateName+"face", "");
    }

    /**
     * 内容格式 cardId, 添加新的内容用“，”隔开
     */
    public void setSyncFaceStateId(String gateName ,  String cardId) {
        if(TextUtils.isEmpty(cardId)){
            mSPUtils.put(gateName+"face", "");
            return;
        }
        String string = getFaceStateId(gateName);
        if(TextUtils.isEmpty(string)){
            mSPUtils.put(gateName+"face", cardId);
        }else {
            // Unlike setSyncFaceDtId there is no duplicate check: stored "7" plus cardId "7"
            // becomes "7,7".
            string += ",";
            string += cardId;
            mSPUtils.put(gateName+"face", string);
        }
    }

    public String getCardUnitId() {
        return mSPUtils.getString(USER_CARD_UNIT_ID, "");
    }

    /**
     * @param id 内容格式 unitId用“，”隔开，不重复添加
     */
    public void saveCardUnit(String id){
        // An empty id resets the unit list; otherwise the id is appended once, using the same
        // whole-item check as setSyncFaceDtId.
        if(TextUtils.isEmpty(id)){
            mSPUtils.put(USER_CARD_UNIT_ID, "");
            return;
        }
        String string = getCardUnitId();
        if(TextUtils.isEmpty(string)){
            mSPUtils.put(USER_CARD_UNIT_ID, id);
        }else {
            String[] split = string.split(",");
            boolean have = false;
            for (String s :split){
                if(s.equals(id)){
                    have = true;
                }
            }
            if(!have) {
                string += ",";
                string += id;
                mSPUtils.put(USER_CARD_UNIT_ID, string);
            }
        }
    }

    public String getDownUserCardId(String key) {
        // The caller supplies the key and it is used as-is, so it must match the key passed to
        // saveDownUserCardId.
        return mSPUtils.getString(key, "");
    }

    /**
     * 内容格式 unitId:faceId，多条用“，”隔开
     */
    public void saveDownUserCardId(String key, String unitId, String faceId){
        // Entries are unitId:faceId; Java concatenation turns a null faceId into "null", so only
        // an empty unitId triggers the reset below.
        String string = unitId+":"+faceId;
        if(TextUtils.isEmpty(unitId))string="";
        if(TextUtils.isEmpty(string)){
            mSPUtils.put(key, "");
            return;
        }
        String dataStr = getDownUserCardId(key);
        if(TextUtils.isEmpty(dataStr)){
            mSPUtils.put(key, string);
        }else {
            // Wrapping both sides in commas makes contains match whole entries only: with
            // "u1:f1,u2:f2" stored, "u2:f2" is found but "2:f2" is not, even though it is a
            // substring.
            if(!("," + dataStr + ",").contains("," + string + ",")){
                dataStr += ",";
                dataStr += string;
                mSPUtils.put(key, dataStr);
            }
        }
    }

    public String getUserChargeDMacId() {
        return mSPUtils.getString(USER_CHARGE_DTMAC_ID, "");
    }

    /**
     * 内容格式 unitId:dtmacId，多条用“，”隔开，不重复添加
     */
    public void saveUserChargeDMacId(String unitId, String dtmacId){
        // Both parts are required; if either is empty the method returns without writing, and the
        // stored list is left untouched.
        if(TextUtils.isEmpty(unitId) || TextUtils.isEmpty(dtmacId)){
            return;
        }
        if(TextUtils.isEmpty(unitId) && TextUtils.isEmpty(dtmacId)){
            mSPUtils.put(USER_CHARGE_DTMAC_ID, "");
            return;
        }
        // Entries look like "5:AB" and are appended once under USER_CHARGE_DTMAC_ID, using
        // whole-item matching.
        String id = unitId+":"+dtmacId;
        String string = getUserChargeDMacId();
        if(TextUtils.isEmpty(string)){
            mSPUtils.put(USER_CHARGE_DTMAC_ID, id);
        }else {
            String[] split = string.split(",");
            boolean have = false;
            for (String s :split){
                if(s.equals(id)){
                    have = true;
                }
            }
            if(!have) {
                string += ",";
                string += id;
                mSPUtils.put(USER_CHARGE_DTMAC_ID, string);
            }
        }
    }

    /**
     * 获取 unitId:faceId 下存放的数据
     */
    public String getUserChargeNewId(String unitId, String faceId) {
        // Without both parts there is no key to look up, so an empty string is returned.
        if(TextUtils.isEmpty(unitId) || TextUtils.isEmpty(faceId)){
            return "";
        }
        // The key is the pair itself (e.g. "5:9"), stored directly beside the fixed keys, not
        // inside USER_CHARGE_DTMAC_ID.
        String id = unitId+":"+faceId;
        return mSPUtils.getString(id);
    }

    /**
     * 清空 unitId:faceId 下存放的数据
     */
    public void clearUserChargeNewId(String unitId, String faceId){
        if(TextUtils.isEmpty(unitId) || TextUtils.isEmpty(faceId)){
            return;
        }
        String id = unitId+":"+faceId;
        // Clearing writes "" under the pair key; the key itself is not removed.
        mSPUtils.put(id, "");
    }

    /**
     * 以 unitId:faceId 为键追加 key，多条用“，”隔开
     */
    public void saveUserChargeNewId(String unitId, String faceId, String key){
        // Silently ignores a missing unitId, faceId or key.
        if(TextUtils.isEmpty(unitId) || TextUtils.isEmpty(faceId))return;
        String id = unitId+":"+faceId;
       if(TextUtils.isEmpty(key))return;
        String string = getUserChargeNewId(unitId, faceId);
        if(TextUtils.isEmpty(string)){
            mSPUtils.put(id, key);
        }else {
                // Appends without a duplicate check, so saving key "k" twice for "5:9" stores
                // "k,k".
                string += ",";
                string += key;
                mSPUtils.put(id, string);
        }
    }

    public String getChargeId() {
        return mSPUtils.getString(USER_CHARGE_ID, "");
    }

    /**
     * @param unitId 内容格式 unitId用“，”隔开
     */
    public void saveChargeId(String unitId){
        // An empty unitId is ignored here; only clearChargeId empties this list.
        if(TextUtils.isEmpty(unitId)){
            return;
        }
        String string = getChargeId();
        if(TextUtils.isEmpty(string)){
            mSPUtils.put(USER_CHARGE_ID, unitId);
        }else {
                // No duplicate check: saving "3" and then "3" stores "3,3".
                string += ",";
                string += unitId;
                mSPUtils.put(USER_CHARGE_ID, string);
        }
    }

    public void clearChargeId() {
        mSPUtils.put(USER_CHARGE_ID, "");
    }

    public void clearAll(){
        // Wipes every entry in the "mySP" file, including the token, the per-gate lists, the
        // first-open flag and the protocol agreement.
        mSPUtils.clear();
    }

    public void saveAZType(String azType){
        mSPUtils.put(ROLETYPE, azType);
    }

    public void saveAZYXQ(String yxqTime){
        mSPUtils.put(YXQ_TIME, yxqTime);
    }

    /**
     * Package-private, unlike the public setter, so only classes in this package can read the role
     * type back.
     */
    String getAZType(){
        return mSPUtils.getString(ROLETYPE);
    }

    String getYXQ_TIME(){
        return mSPUtils.getString(YXQ_TIME);
    }

    /**
     * 按 gateId 记录本地存放的 vendev 设备列表
     */
    public void setVeinDevList(String gateId, String dtList){
        // Replaces the gate's whole list under gateId+"vendev"; nothing is appended or merged.
        mSPUtils.put(gateId+"vendev", dtList);
    }
    public String getVeinDevList(String gateId){
        String s = mSPUtils.getString(gateId+"vendev");
        return s;
    }

    /**
     * 按 gateId 记录本地存放的指纹设备列表
     */
    public void setFingerDevList(String gateId,  String dtList){
        // Replaces the list under gateId+"Finger".
        mSPUtils.put(gateId+"Finger", dtList);
    }
    public String getFingerDevList(String gateId){
        String s = mSPUtils.getString(gateId+"Finger");
        return s;
    }

    /**
     * 记录本地存放FaceXMT设备
     */
    public void setFaceXMTDevList(String gateId, String dtList){
        // Replaces the list under gateId+"FaceXMT".
        mSPUtils.put(gateId+"FaceXMT", dtList);
    }
    public String getFaceXMTDevList(String gateId){
        String s = mSPUtils.getString(gateId+"FaceXMT");
        return s;
    }


    /**
     * 获取 regId_subId 下存放的数据
     */
    public String getDelNewId(String regId, String subId) {
        // Returns "" when either part is empty; otherwise reads the key regId_subId, e.g. "R1_S2".
        if(TextUtils.isEmpty(regId) || TextUtils.isEmpty(subId)){
            return "";
        }
        String id = regId+"_"+subId;
        return mSPUtils.getString(id);
    }

    /**
     * 清空 regId_subId 下存放的数据
     */
    public void clearDelNewId(String regId, String subId){
        if(TextUtils.isEmpty(regId) || TextUtils.isEmpty(subId)){
            return;
        }
        // Empties the value, but the pair stays listed in the DEL_USER_ID index kept by
        // saveDelUnitId.
        String id = regId+"_"+subId;
        mSPUtils.put(id, "");
    }

    /**
     * 以 regId_subId 为键追加 del，多条用“，”隔开，不重复添加
     */
    public void saveDelNewId(String regId, String subId, String del){
        if(TextUtils.isEmpty(regId) || TextUtils.isEmpty(subId))return;
        String id = regId+"_"+subId;
        if(TextUtils.isEmpty(del))return;
        String string = getDelNewId(regId, subId);
        if(TextUtils.isEmpty(string)){
            // This is the first value for the pair. The pair key is registered in the DEL_USER_ID
            // index before its value is written, which is how getDelUnitId learns which
            // regId_subId keys hold data.
            saveDelUnitId(id);
            mSPUtils.put(id, del);
        }else {
            // Later values are appended only if not already present, e.g. saving "x", then "y",
            // then "x" leaves "x,y".
            boolean have = false;
            String[] split = string.split(",");
            for (String s :split){
                if(del.equals(s)){
                    have = true;
                    break;
                }
            }
            if(!have) {
                string += ",";
                string += del;
                mSPUtils.put(id, string);
            }
        }
    }

    /**
     * @return regId_subId,regId_subId,regId_subId
     */
    public String getDelUnitId() {
        // Only clearAll resets this index; clearDelNewId leaves it unchanged.
        return mSPUtils.getString(DEL_USER_ID);
    }

    /**
     * @param id 内容格式 regId_subId，多条用“，”隔开
     */
    private void saveDelUnitId( String id){
        if(TextUtils.isEmpty(id)){
            return;
        }
        String string = getDelUnitId();
        if(!TextUtils.isEmpty(string)){
            boolean have = false;
            String[] split = string.split(",");
            for (String s :split){
                if(id.equals(s)){
                    have = true;
                    break;
                }
            }
            if(!have) {
                string += ",";
                string += id;
                mSPUtils.put(DEL_USER_ID, string);
            }
        }else {
            mSPUtils.put(DEL_USER_ID, id);
        }
    }

    /**
     * 获取固件版本号
     */
    public String getControlVersion() {
        return mSPUtils.getString(DEV_CONTROL_VERSION, "");
    }

    /**
     * 存固件版本号
     */
    public void setControlVersion(String version){
        mSPUtils.put(DEV_CONTROL_VERSION, version);
    }

    /**
     * 获取脸部版本号
     */
    public String getFaceVersion() {
        return mSPUtils.getString(DEV_FACE_VERSION, "");
    }

    /**
     * 存脸部版本号
     */
    public void setFaceVersion(String version){
        mSPUtils.put(DEV_FACE_VERSION, version);
    }

    /**
     * 追加保存 keys，用“，”隔开，已存在的不重复添加
     */
    public void setRoomPbKey(List<String> keys){
        // Null or empty input writes nothing.
        if(keys == null || keys.isEmpty())return;
        String s = getRoomPbKey();
        if(TextUtils.isEmpty(s)){
            // Nothing is stored yet, so all keys are joined with commas and the trailing comma is
            // dropped, e.g. [a,b] becomes "a,b"; duplicates within the list are not filtered on
            // this path.
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : keys){
                stringBuilder.append(key);
                stringBuilder.append(",");
            }
            if(stringBuilder.length()>0){
                stringBuilder.setLength(stringBuilder.length()-1);
            }
            mSPUtils.put(ROOM_PB_KEY, stringBuilder.toString());
        }else {
            // Otherwise each incoming key is checked against the stored items only, and the new
            // ones are appended after a comma: stored "a,b" with [b,c] becomes "a,b,c".
            String[] split = s.split(",");
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : keys){
                boolean have = false;
                for (String sp : split){
                    if(sp.equals(key)){
                        have = true;
                        break;
                    }
                }
                if(!have){
                    stringBuilder.append(key);
                    stringBuilder.append(",");
                }
            }
            // When every key was already present the builder stays empty and nothing is written.
            if(stringBuilder.length()>0) {
                stringBuilder.setLength(stringBuilder.length() - 1);
                mSPUtils.put(ROOM_PB_KEY, s + "," + stringBuilder.toString());
            }
        }
    }

    /**
     * 追加保存 keys，用“，”隔开，已存在的不重复添加
     */
    public void setRoomOpenKey(List<String> keys){
        // Same algorithm as setRoomPbKey, applied to ROOM_OPEN_KEY.
        if(keys == null || keys.isEmpty())return;
        String s = getRoomOpenKey();
        if(TextUtils.isEmpty(s)){
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : keys){
                stringBuilder.append(key);
                stringBuilder.append(",");
            }
            if(stringBuilder.length()>0){
                stringBuilder.setLength(stringBuilder.length()-1);
            }
            mSPUtils.put(ROOM_OPEN_KEY, stringBuilder.toString());
        }else {
            String[] split = s.split(",");
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : keys){
                boolean have = false;
                for (String sp : split){
                    if(key.equals(sp)){
                        have = true;
                        break;
                    }
                }
                if(!have){
                    stringBuilder.append(key);
                    stringBuilder.append(",");
                }
            }
            if(stringBuilder.length()>0) {
                stringBuilder.setLength(stringBuilder.length() - 1);
                mSPUtils.put(ROOM_OPEN_KEY, s + "," + stringBuilder.toString());
            }
        }
    }

    public String getRoomPbKey(){
        return mSPUtils.getString(ROOM_PB_KEY);
    }
    public String getRoomOpenKey(){
        return mSPUtils.getString(ROOM_OPEN_KEY);
    }
    public void clearRoomPb(){
        mSPUtils.put(ROOM_PB_KEY, "");
    }
    public void clearRoomOpen(){
        mSPUtils.put(ROOM_OPEN_KEY, "");
    }

    public void saveVoicePre(String key){
        // An empty key clears the stored sequence.
        if(TextUtils.isEmpty(key)){
            mSPUtils.put(VOICE_PRE_KEYT, "");
            return;
        }
        String s = getVoicePre();
        if(TextUtils.isEmpty(s)){
            mSPUtils.put(VOICE_PRE_KEYT, key);
        }else {
            // Joins with "-" rather than a comma and keeps duplicates: saving "p1", then "p2",
            // then "p1" stores "p1-p2-p1".
            mSPUtils.put(VOICE_PRE_KEYT, s+"-"+key);
        }
    }
    public String getVoicePre(){
        return mSPUtils.getString(VOICE_PRE_KEYT);
    }

    /**
     * Mirrors saveVoicePre for VOICE_CONTENT_KEYT, also dash-joined.
     */
    public void saveVoiceContent(String key){
        if(TextUtils.isEmpty(key)){
            mSPUtils.put(VOICE_CONTENT_KEYT, "");
            return;
        }
        String s = getVoiceContent();
        if(TextUtils.isEmpty(s)){
            mSPUtils.put(VOICE_CONTENT_KEYT, key);
        }else {
            mSPUtils.put(VOICE_CONTENT_KEYT, s+"-"+key);
        }
    }
    public String getVoiceContent(){
        return mSPUtils.getString(VOICE_CONTENT_KEYT);
    }

    public void setUserState(String code){
        mSPUtils.put(USER_STATE, code);
    }

    public String getUserState(){
         return mSPUtils.getString(USER_STATE);
    }

    public boolean isFirstOpen(){
        // It counts as a first open while the flag is absent or empty, since TextUtils.isEmpty
        // covers both null and "". setFirstOpen stores "1" to end that state, and clearAll
        // restores it.
        String s = mSPUtils.getString(FIRST_OPEN);
        return TextUtils.isEmpty(s);
    }

    public void setFirstOpen(){
        mSPUtils.put(FIRST_OPEN, "1");
    }

    public void setAgreeProtocol(){
        mSPUtils.put(AGREE_PROTOCOL, "1");
    }

    public void setAgreeProtocolNot(){
        // Withdrawing consent writes "", so isAgreeProtocol, which tests for a non-empty value,
        // returns false.
        mSPUtils.put(AGREE_PROTOCOL, "");
    }

    public void setNetworkState(int net){
        mSPUtils.put(NETWORK_STATE, net);
    }

    public int getNetworkState(){
        // Falls back to 4 when no network state was ever stored.
        return mSPUtils.getInt(NETWORK_STATE, 4);
    }

    public void setIsCheckWriteExternalStoragePermission(int isCheck){
        mSPUtils.put(IS_CHECK_WRITEEXTERNALSTORAGE_PERMISSION, isCheck);
    }

    public int isCheckWriteExternalStoragePermission(){
        // Defaults to 0 until a value has been saved.
        int i = mSPUtils.getInt(IS_CHECK_WRITEEXTERNALSTORAGE_PERMISSION, 0);
        return i;
    }

    public void setIsCheckCoarseLocationPermission(int isCheck){
        mSPUtils.put(IS_CHECK_COARSE_LOCATION_PERMISSION, isCheck);
    }

    public int isCheckCoarseLocationPermission(){
        int i = mSPUtils.getInt(IS_CHECK_COARSE_LOCATION_PERMISSION, 0);
        return i;
    }

    public boolean isAgreeProtocol(){
        String s = mSPUtils.getString(AGREE_PROTOCOL);
        return !TextUtils.isEmpty(s);
    }
}
