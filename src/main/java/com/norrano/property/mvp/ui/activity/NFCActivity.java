/*
 * Drives NFC card work on MIFARE Classic tags. The user picks an operation from a grid and taps a
 * card; onNewIntent then routes the tag to the handler for that operation, which reads and writes
 * the configured sector using either the default key or a 16-byte trailer built from the decrypted
 * sector password. Presenter settings (sector number, encrypted password, card type) are read in
 * initData. Presenter callbacks such as jumpToNFCmsg, showCardNum, nfcMakeCard and showCardInfo
 * feed results back into shared fields. currnetPosition, cardId, startTime and endTime are shared
 * between click handling, activity results and tag handling, and foreground dispatch runs only
 * between onResume and onPause.
 */
package com.norrano.property.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.tech.MifareClassic;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.jess.arms.di.component.AppComponent;
import com.socks.library.KLog;
import com.norrano.property.R;
import com.norrano.property.app.utils.AESCrypt;
import com.norrano.property.app.utils.MCReader;
import com.norrano.property.app.utils.ReadNFCutil;
import com.norrano.property.app.utils.Utils;
import com.norrano.property.app.view.CustomPopWindow;
import com.norrano.property.app.widget.alertview.AlertView;
import com.norrano.property.app.widget.alertview.OnItemClickListener;
import com.norrano.property.app.widget.recyclerview.BaseQuickAdapter;
import com.norrano.property.app.widget.recyclerview.listener.OnItemChildClickListener;
import com.norrano.property.di.component.DaggerCardNFCComponent;
import com.norrano.property.di.module.CardNFCModule;
import com.norrano.property.mvp.contract.CardNFCContract;
import com.norrano.property.mvp.model.entity.ElevatorInfoEntity;
import com.norrano.property.mvp.model.entity.GetCardInfoEntiy;
import com.norrano.property.mvp.model.entity.GetCardNumEntity;
import com.norrano.property.mvp.model.entity.NFCCardInfoEntity;
import com.norrano.property.mvp.model.entity.NFCOperationEntity;
import com.norrano.property.mvp.model.entity.NFCcardMsgEntity;
import com.norrano.property.mvp.presenter.CardNFCPropertyPresenter;
import com.norrano.property.mvp.ui.adapter.NfcOperationAdapter;

import common.MyActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NFCActivity extends MyActivity<CardNFCPropertyPresenter> implements CardNFCContract.View {
    @BindView(R.id.rv_operation)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_titlebar)
    RelativeLayout mRlTitlebar;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the
     * card-details form (NFC_CARD_MSG) from the validity-time picker (LONG_USE_TIME).
     */
    private static final int NFC_CARD_MSG = 1;
    private static final int LONG_USE_TIME = 2;
    /**
     * The validity window is filled only by a RESULT_OK from the time picker. updateUseTime
     * refuses to write while either value is empty, and startCardState resets both.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Device list received from the presenter; myIntent needs it to be non-null before it can open
     * the card-details form.
     */
    private List<ElevatorInfoEntity.DtListBean> mDtListBeen;
    /**
     * Hex UID of the last tapped tag, set in onNewIntent and cleared by startCardState. It is
     * passed to the presenter and mixed into copy-protected card data.
     */
    private String cardId = "";
    private NFCCardInfoEntity mNFCCardInfoEntity;
    /**
     * Stays 0 when the presenter reports -1, because initData returns before assigning it.
     */
    private int sectorIndex;//设置好的设置扇区
    /**
     * psw is the decrypted sector password with its spaces removed; password is its byte form, of
     * which only the first six bytes are used.
     */
    private byte[] password;
    private String psw;
    /**
     * Sector trailer filled by initAuthData; the handlers use it both as the key for the
     * configured sector and as the data written to its block 3.
     */
    private byte[] authBlockData = new byte[16];
    /**
     * Reader for the current tag, replaced on every onNewIntent and closed through closeRead after
     * an operation. updateUseTime, sectorCheck, systemCard and readTag return early when it is
     * null.
     */
    private MCReader reader;
    private NfcOperationAdapter mAdapter;
    private CustomPopWindow mCustomPopWindow;
    private AlertView mEnableNfc;
    private NFCcardMsgEntity mNFCcardMsgEntity;
    private GetCardNumEntity mGetCardNumEntity;
    /**
     * Set to false in initData when the device has no NFC adapter, so onResume then skips checkNfc
     * entirely.
     */
    private boolean mResume = true;
    /**
     * Last intent whose tag checkNfc processed. Comparing by reference keeps the launching
     * intent's tag from being handled again on every resume.
     */
    private Intent mOldIntent = null;
    /**
     * Non-empty only in sector-check mode; while it holds that value, onNewIntent sends every tag
     * to sectorCheck.
     */
    private String checkSector = "";
    /**
     * Grid position of the last tapped operation, which onNewIntent reads to pick a handler. It
     * starts at 0, so a tag tapped before any choice is handled by readTag.
     */
    private int currnetPosition = 0;

    /**
     * Labels in grid order; positions 0 to 4 match the switch cases in the click listener and in
     * onNewIntent.
     */
    private String[] mList = new String[]{"读取卡信息", "制卡", "初始化卡信息", "延长使用时间", "系统开关卡"};

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMessage(String message) {
        showMyToast(message);
    }


    @Override
    protected void onDestroy() {
        // Asks the presenter to drop any pending card-making data before the activity and its
        // presenter are torn down.
        mPresenter.clearNFCmakeCardMsg();
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar(this).setTitleText("NFC制卡").setLeftImage(R.mipmap.ic_arrow_back_white_24dp).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //判断是否是扇区检测
        Intent intent = getIntent();
        // Sector-check mode skips the grid, the password and the sector setup, and goes straight
        // to the NFC adapter lookup.
        if (intent != null && ("sector_check".equals(intent.getStringExtra("what")))) {
            this.checkSector = "sector_check";
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            initRecyview();
            //查看是否是系统开关卡
            mPresenter.checkSystemCard();
            // An empty stored password leaves psw and authBlockData unset; a decryption failure or
            // a too-short password reports the same message from the catch.
            if ("".equals(mPresenter.getPwd())) {
                showMessage("没有设置扇区密码,您不能使用NFC制卡");
            } else {
                try {
                    // Spaces are stripped so that initAuthData hands a continuous hex string to
                    // the parser.
                    psw = new AESCrypt().decrypt(mPresenter.getPwd()).replace(" ", "");
                    initAuthData();
                } catch (Exception e) {
                    showMessage("没有设置扇区密码,您不能使用NFC制卡");
                }
            }
            //没有设置扇区
            if (mPresenter.getSector() == -1) {
                showMessage("没有设置扇区");
                // Returning here also skips the adapter lookup and the no-NFC dialog below, and
                // mResume stays true.
                return;
            } else {
                sectorIndex = mPresenter.getSector();
            }
        }

        // The adapter is stored in Utils, from which checkNfc reads it back. A null adapter means
        // the device has no NFC, so the dialog is shown and resume checks are turned off.
        Utils.setNfcAdapter(NfcAdapter.getDefaultAdapter(this));
        if (Utils.getNfcAdapter() == null) {
            createNfcEnableDialog();
            mEnableNfc.show();
            mResume = false;
        }
    }


    private void initRecyview() {
        // Builds one entry per label. The counter is 1-based, so index 5 is the fifth entry, the
        // system-card switch, which starts hidden until showSysTemCardBtn reveals it.
        List<NFCOperationEntity> list = new ArrayList<>();
        int index = 0;
        for (String name : mList) {
            ++index;
            NFCOperationEntity entity = new NFCOperationEntity();
            entity.setName(name);
            if (index == 5) {
                entity.setVisiable(false);
            }
            list.add(entity);
        }
        mAdapter = new NfcOperationAdapter(R.layout.item_nfc_operation);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(list);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the selection on the adapter and redraws every item so the highlight
                // moves to the tapped one.
                mAdapter.selectedItem = position;
                adapter.notifyDataSetChanged();
                KLog.e(position);
                // Choosing an operation only prepares it; the card work itself starts when the
                // next tag arrives in onNewIntent and this position selects the handler.
                currnetPosition = position;
                switch (position) {
                    case 0:
                        startCardState();
                        break;
                    // Making a card starts by fetching devices. The presenter answers through
                    // jumpToNFCmsg, which opens the details form.
                    case 1:
                        //获取门牌号信息
                        mPresenter.getElevatorInfo();
                        break;
                    case 2:
                        startCardState();
                        break;
                    // Clears any old times first and then opens the time picker, whose result
                    // refills startTime and endTime before the card is tapped.
                    case 3:
                        startCardState();
                        longUsingTime();
                        break;
                    case 4:
                        startCardState();
                        break;
                }
            }
        });
    }

    /**
     * Builds the 16-byte sector trailer in the MIFARE Classic layout. Bytes 0-5 (key A) and bytes
     * 10-15 (key B) are both the first six password bytes, and bytes 6-9 are the fixed access
     * bytes FF 07 80 69 in hex (-1, 7, -128, 105 as signed Java bytes). The handlers pass this
     * whole array, not a six-byte key, as the key to readSector and writeBlock. A password shorter
     * than six bytes throws on indexing, and initData catches that.
     */
    public void initAuthData() {
        password = ReadNFCutil.StringToHex(psw);
        this.authBlockData[0] = this.password[0];
        this.authBlockData[1] = this.password[1];
        this.authBlockData[2] = this.password[2];
        this.authBlockData[3] = this.password[3];
        this.authBlockData[4] = this.password[4];
        this.authBlockData[5] = this.password[5];
        this.authBlockData[6] = -1;
        this.authBlockData[7] = 7;
        this.authBlockData[8] = -128;
        this.authBlockData[9] = 105;
        this.authBlockData[10] = this.password[0];
        this.authBlockData[11] = this.password[1];
        this.authBlockData[12] = this.password[2];
        this.authBlockData[13] = this.password[3];
        this.authBlockData[14] = this.password[4];
        this.authBlockData[15] = this.password[5];
    }

    @Override
    public void jumpToNFCmsg(List<ElevatorInfoEntity.DtListBean> mDtListBeen) {
        // Stores the device list so that makeCardSucesse can reopen the form later, then opens the
        // form now.
        this.mDtListBeen = mDtListBeen;
        myIntent();
    }

    @Override
    public void showCardNum(NFCcardMsgEntity mNFCcardMsgEntity, GetCardNumEntity mGetCardNumEntity) {
        // Stores the form data and the card number that case 1 of onNewIntent requires. Until both
        // are set, tapping a card asks the user to fill in the form again.
        this.mGetCardNumEntity = mGetCardNumEntity;
        this.mNFCcardMsgEntity = mNFCcardMsgEntity;
    }

    /**
     * Opens the card-details form with the device list as a Serializable extra; its result returns
     * under NFC_CARD_MSG in onActivityResult.
     */
    public void myIntent() {
        if (mDtListBeen == null) {
            showMessage("请点击制卡按钮，重新获取社区设备信息");
        } else {
            Intent intent = new Intent(this, NFCcardMsgActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ElevatorInfo", (Serializable) mDtListBeen);
            intent.putExtras(bundle);
            startActivityForResult(intent, NFC_CARD_MSG);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mResume) {
            checkNfc();
        }
    }

    /**
     * While NFC is switched off, shows the enable dialog. Otherwise it handles any tag carried by
     * a new launching intent, turns on foreground dispatch so that later taps arrive through
     * onNewIntent, and dismisses the dialog in case it was left open from an earlier trip to
     * settings.
     */
    private void checkNfc() {
        if (Utils.getNfcAdapter() != null && !Utils.getNfcAdapter().isEnabled()) {
            createNfcEnableDialog();
            mEnableNfc.show();
        } else {
            if (mOldIntent != getIntent()) {
                int treatAsNewTagEnum = Utils.treatAsNewTag(getIntent(), this);
                // The code reports -1 and -2 from treatAsNewTag as unsupported hardware or a bad
                // card format; other values pass silently.
                if (treatAsNewTagEnum == -1 || treatAsNewTagEnum == -2) {
                    showMessage("硬件驱动不支持或卡格式错误");
                }
                mOldIntent = getIntent();
            }

            Utils.enableNfcForegroundDispatch(this);
            // The dialog is created here if needed so that dismissImmediately has an object to act
            // on even when it was never shown.
            if (mEnableNfc == null) {
                createNfcEnableDialog();
            }
            mEnableNfc.dismissImmediately();
            // The storage-permission check is made only on devices that report MIFARE Classic
            // support.
            if (Utils.hasMifareClassicSupport()) {
                Utils.hasWritePermissionToExternalStorage(this);
            }
        }
    }

    /**
     * Builds the enable-NFC dialog once, and later calls reuse it. Its only extra button, at
     * position 0, opens the NFC settings on API 16 and up and the wireless settings screen below
     * that.
     */
    private void createNfcEnableDialog() {
        if (mEnableNfc == null) {
            mEnableNfc = new AlertView.Builder().setContext(NFCActivity.this).setStyle(AlertView.Style.Alert).setTitle("提示").setMessage("NFC适配没启动，请到设置中启用").setCancelText("取消").setOthers(new String[]{"转到NFC设置"}).
                    setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                if (Build.VERSION.SDK_INT >= 16) {
                                    startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                                } else {
                                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                                }
                            }
                        }
                    }).build();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the enable call in checkNfc, so this activity stops receiving tags while it
        // is not in the foreground.
        Utils.disableNfcForegroundDispatch(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Every tag tapped while the activity is in front arrives here. A reader is created for
        // the tag; sector-check mode then goes to sectorCheck, and otherwise currnetPosition
        // selects the handler.
        super.onNewIntent(intent);
        int treatAsNewTagEnum = Utils.treatAsNewTag(intent, this);
        if (treatAsNewTagEnum == -1 || treatAsNewTagEnum == -2) {
            showMessage("硬件驱动不支持或卡格式错误");
        }
        // A new reader is created for every tap; the handlers below work through it and close it
        // when they are done.
        reader = Utils.checkForTagAndCreateReader(this);
        //扇区检测
        if ("".equals(checkSector)) {
            // The UID is taken before the null-reader check, so cardId is refreshed even when no
            // reader could be created.
            cardId = ReadNFCutil.byteArrayToHexString(Utils.getUID());
            KLog.e("cardId=" + cardId);
            if (null == reader) {
                return;
            }
            // Position 0 falls through to readTag. Positions 1 to 4 map to the make, initialise,
            // extend-time and system-card handlers.
            if (currnetPosition != 0) {
                switch (currnetPosition) {
                    case 1:
                        // Making a card needs the UID and both values from showCardNum. The
                        // presenter then builds the block data and answers through nfcMakeCard.
                        if ("".equals(cardId)) {
                            showMessage("请重新将卡片靠近手机NFC");
                            return;
                        } else {
                            if (mNFCcardMsgEntity != null && mGetCardNumEntity != null) {
                                mPresenter.getMakeCardMsg(cardId, mNFCcardMsgEntity, mGetCardNumEntity);
                            } else {
                                showMessage("请重新填写制卡信息");
                            }
                        }
                        break;
                    case 2:
                        //初始化数据
                        initBlockData();
                        break;
                    case 3:
                        //延长使用时间
                        updateUseTime();
                        break;
                    case 4:
                        systemCard();
                        break;
                }
            } else {
                readTag();
            }
        } else {
            sectorCheck();
        }
    }

    //延长使用时间
    private void updateUseTime() {
        // Rewrites block 2 of the configured sector with a new validity window. If the default key
        // opens the sector, the card is reported as blank. If only the trailer key opens it and
        // block 1 reads as 32 hex characters (16 bytes), the write goes ahead. If neither key
        // opens it, the card is rejected.
        try {
            if (null == reader) {
                return;
            }
            if (reader.getSectorCount() > 0) {
                // Both reads are done before any branching; the code takes a non-null result to
                // mean that the key opens the sector.
                String[] resultIB = reader.readSector(sectorIndex, authBlockData, false);
                String[] resultIPS = reader.readSector(sectorIndex, MifareClassic.KEY_DEFAULT, false);
                StringBuffer buffer = new StringBuffer();
                if (resultIPS != null) {
                    KLog.e("此卡是空卡");
                    showMessage("此卡是空卡");
                } else if (resultIB != null) {
                    if (resultIB[1] != null && resultIB[1].length() == 32) {
                        if ("".equals(startTime) || "".equals(endTime)) {
                            showMessage("请重新选择可用时间");
                            closeRead();
                            return;
                        }
                        // The encoded start and end times replace the front of block 2, and hex
                        // characters 20 to 31 (the last six bytes) are copied over unchanged. For
                        // example, a block ending in 0A0B0C0D0E0F contributes 0A 0B 0C 0D 0E 0F.
                        String block2Hex = resultIB[2];
                        KLog.e(block2Hex);
                        buffer.append(ReadNFCutil.vlidateHex(startTime, mPresenter.getCardType(), cardId, sectorIndex));
                        buffer.append(" ");
                        buffer.append(ReadNFCutil.vlidateHex(endTime, mPresenter.getCardType(), cardId, sectorIndex));
                        buffer.append(" ");
                        buffer.append(block2Hex.substring(20, 22));
                        buffer.append(" ");
                        buffer.append(block2Hex.substring(22, 24));
                        buffer.append(" ");
                        buffer.append(block2Hex.substring(24, 26));
                        buffer.append(" ");
                        buffer.append(block2Hex.substring(26, 28));
                        buffer.append(" ");
                        buffer.append(block2Hex.substring(28, 30));
                        buffer.append(" ");
                        buffer.append(block2Hex.substring(30, 32));
                        KLog.e(buffer.toString().trim());
                        // Uppercased and split on the separating spaces, each piece is one hex
                        // byte for hexStringtoBytes.
                        String[] makeCard = buffer.toString().trim().toUpperCase().split(" ");
                        KLog.e(makeCard.length + "<<bb.length");
                        //用来存放制卡数据
                        byte[] makeIC = ReadNFCutil.hexStringtoBytes(makeCard);


                        //3.写数据
                        int resultIPSCode = reader.writeBlock(sectorIndex, 2, makeIC, authBlockData, true);

                        // Reading the writeBlock result: -1 is a write error, 2 gives the
                        // block-not-in-sector message, and any other value counts as success and
                        // is reported to the presenter.
                        if (resultIPSCode == -1) {
                            showMessage(getResources().getString(R.string.info_error_writing_block));
                        } else {
                            if (resultIPSCode != 2) {
                                mPresenter.updateVlidateTimt(cardId, startTime, endTime);
                                showMessage("卡时间更新了");
                            } else {
                                showMessage(getResources().getString(R.string.info_block_not_in_sector));
                            }

                        }

                    } else {
                        showMessage("卡信息有误");
                        closeRead();
                        return;
                    }
                } else {
                    if (resultIPS == null && resultIB == null) {
                        showMessage("非法卡");
                    }
                }
            }
            // The bad-block-1 and missing-time branches close the reader themselves and return, so
            // they never get here. On the other paths the times are cleared, and a further
            // extension needs the picker again.
            closeRead();
            startCardState();
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }


    //扇区检测
    private void sectorCheck() {
        // Tries the default key on every sector of the card and lists each sector as empty or in
        // use in an action sheet.
        try {
            if (null == reader) {
                return;
            }
            if (reader.getSectorCount() > 0) {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < reader.getSectorCount(); i++) {
                    //默认密码
                    String[] resultIP = reader.readSector(i, MifareClassic.KEY_DEFAULT, false);
                    if (resultIP != null) {
                        buffer.append(i + "扇区空");
                        buffer.append(",");
                    } else if (resultIP == null) {
                        buffer.append("第" + i + "扇区占用");
                        buffer.append(",");
                    }
                }
                // The trailing comma leaves an empty last piece, which String.split drops, so the
                // sheet gets one item per sector; a 16-sector card gives 16 items.
                String[] sectorStatus = buffer.toString().trim().split(",");
                AlertView alertView = new AlertView("扇区检查", null, "取消", null, sectorStatus, NFCActivity.this, AlertView.Style.ActionSheet, null);
                if (alertView.isShowing()) {
                    alertView.dismissImmediately();
                }
                alertView.show();
            }
            startCardState();
            closeRead();
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    /**
     * Writes the presenter-supplied data, given as space-separated hex bytes, into the configured
     * sector: s1 into block 1, s2 into block 2, then the trailer into block 3. A card whose sector
     * 0 opens with the zero-sector key and whose configured sector opens with the trailer key is a
     * system card and is left untouched.
     */
    private void makeCard(String s1, String s2) {
        KLog.e("========" + s1);
        KLog.e("========?" + s2);
        // Each space-separated pair becomes one byte, so "01 02" gives two bytes.
        String[] systemCard = s1.split(" ");
        KLog.e(systemCard.length + "<<aa.length");
        byte[] SystemCardb = ReadNFCutil.hexStringtoBytes(systemCard);
        String[] openCard = s2.split(" ");
        KLog.e(openCard.length + "<<bb.length");
        byte[] OpenCardb = ReadNFCutil.hexStringtoBytes(openCard);

        try {
            //读取第0扇区的3区块的密码
            byte[] zeroPsw = ReadNFCutil.getZeroSectorPsw();
            String[] resultZero = reader.readSector(0, zeroPsw, false);
            String[] resultIBZero = reader.readSector(sectorIndex, authBlockData, false);

            // Only when both reads succeed is the card taken as a system card; any other card goes
            // on to the key checks below.
            if (resultZero != null && resultIBZero != null) {
                showMessage("此卡是系统开关卡");
                reader.close();
                return;
            } else {
                //读取设置过的扇区
                String[] resultIB = reader.readSector(sectorIndex, authBlockData, false);
                String[] resultIP = reader.readSector(sectorIndex, MifareClassic.KEY_DEFAULT, false);
                // The default key opens the sector, so the card is blank and all three writes
                // authenticate with KEY_DEFAULT. The trailer is written last because after it
                // lands the sector needs authBlockData, and data writes made with the default key
                // would then no longer authenticate.
                if (resultIP != null) {
                    KLog.e("扇区可用");
                    //为第sectorIndex扇区第1块写SystemCardb 数据
                    int a = reader.writeBlock(sectorIndex, 1, SystemCardb, MifareClassic.KEY_DEFAULT, true);
                    //为第sectorIndex扇区第2块写OpenCardb 数据
                    int b = reader.writeBlock(sectorIndex, 2, OpenCardb, MifareClassic.KEY_DEFAULT, true);
                    //3.修改密码
                    int c = reader.writeBlock(sectorIndex, 3, authBlockData, MifareClassic.KEY_DEFAULT, false);
                    // Any -1 is checked before any 2, so one failed write is reported as a write
                    // error even if another write hit the wrong sector.
                    if (a == -1 || b == -1 || c == -1) {
                        showMessage(getResources().getString(R.string.info_error_writing_block));
                    } else {
                        if (a == 2 || b == 2 || c == 2) {
                            showMessage(getResources().getString(R.string.info_block_not_in_sector));
                        } else {
                            makeCardSucesse();
                        }
                    }
                } else if (resultIB != null) {
                    // The trailer key opens the sector, so the card was already made here. Blocks
                    // 1 and 2 are rewritten in place with authBlockData as the key, and the same
                    // trailer is written back.
                    KLog.e("扇区被本扇区用");
                    //为第sectorIndex扇区第1块写SystemCardb 数据
                    int a = reader.writeBlock(sectorIndex, 1, SystemCardb, authBlockData, true);
                    //为第sectorIndex扇区第2块写OpenCardb 数据
                    int b = reader.writeBlock(sectorIndex, 2, OpenCardb, authBlockData, true);
                    //3.修改密码
                    int c = reader.writeBlock(sectorIndex, 3, authBlockData, authBlockData, true);
                    if (a == -1 || b == -1 || c == -1) {
                        showMessage(getResources().getString(R.string.info_error_writing_block));
                    } else {
                        if (a == 2 || b == 2 || c == 2) {
                            showMessage(getResources().getString(R.string.info_block_not_in_sector));
                        } else {
                            makeCardSucesse();
                        }
                    }
                } else if (resultIB == null && resultIP == null) {
                    // Neither key opens the sector, so the user is asked whether this is a new
                    // card.
                    KLog.e("扇区密码错误");
                    showMessage("请确认当前卡是否是新卡");
                }
            }
            // The system-card branch above closes the reader with reader.close() and returns
            // before reaching this line.
            closeRead();
        } catch (Exception e) {
            showMessage("操作失败");
        }
    }

    /**
     * After a successful write, the form is opened again with the stored device list so the next
     * card can be prepared, and cardId and the times are cleared.
     */
    public void makeCardSucesse() {
        showMessage("制卡成功");
        myIntent();
        startCardState();
    }


    @Override
    public void nfcMakeCard(String s1, String s2) {
        // Passes the two block payloads built by the presenter straight to makeCard, which writes
        // them through the current reader.
        makeCard(s1, s2);
    }

    @Override
    public void showCardInfo(List<GetCardInfoEntiy> infoEntiys, String timeType) {
        // Shows the card record in a drop-down popup under the title bar; only the first entry of
        // the list is used.
        KLog.e(infoEntiys.get(0).getDt_number());
        if (infoEntiys != null && infoEntiys.get(0) != null) {
            View mPopView = LayoutInflater.from(this).inflate(R.layout.pop_nfc_info, null);

            try {
                handleNFCinfo(mPopView, infoEntiys, timeType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The popup is shown even when filling its text fails, because errors from
            // handleNFCinfo are only printed.
            mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(mPopView).create().showAsDropDown(mRlTitlebar, 10, 10, Gravity.CENTER);
        }
    }

    @Override
    public void showSysTemCardBtn(boolean isVisiable) {
        // Index 4 is the fifth grid entry, the system-card switch, and only that item is redrawn.
        if (isVisiable) {
            mAdapter.getData().get(4).setVisiable(true);
        } else {
            mAdapter.getData().get(4).setVisiable(false);
        }
        mAdapter.notifyItemChanged(4);
    }

    @Override
    public void closeRead() {
        // A null or disconnected reader is left alone, which lets the handlers call this on every
        // path.
        if (reader != null) {
            if (reader.isConnected()) {
                KLog.e("--close---");
                reader.close();
            }

        }

    }

    /**
     * Fills the popup from the first record. call_type 1 and 2 become the single-pass and
     * multi-pass labels, the presenter's card type becomes the plain or copy-protected label, and
     * yx_week becomes a list of weekdays.
     */
    private void handleNFCinfo(View mPopView, List<GetCardInfoEntiy> infoEntiys, String timeType) {
        TextView text = mPopView.findViewById(R.id.tv_content);
        TextView title = mPopView.findViewById(R.id.titlebar_tv);
        title.setText("卡信息");
        String useType = "";
        if ("1".equals(infoEntiys.get(0).getCall_type()))
            useType = "单通";
        else if ("2".equals(infoEntiys.get(0).getCall_type()))
            useType = "多通";
        else
            useType = "";
//设置星期
        StringBuffer sb = new StringBuffer();
        // yx_week is read as flags: characters 1 to 6 are Monday to Saturday and the last
        // character is Sunday, so character 0 is never checked. For example, "01000001" yields
        // Monday and Sunday. With exactly 7 characters the last one stands for both Saturday and
        // Sunday, and a shorter non-empty value throws into the catch in showCardInfo.
        String yx_week = infoEntiys.get(0).getYx_week();
        if (!TextUtils.isEmpty(yx_week)) {
            if ("1".equals(yx_week.substring(1, 2))) {
                sb.append("星期一");
                sb.append(" ");
            }
            if ("1".equals(yx_week.substring(2, 3))) {
                sb.append("星期二");
                sb.append(" ");
            }
            if ("1".equals(yx_week.substring(3, 4))) {
                sb.append("星期三");
                sb.append(" ");
            }
            if ("1".equals(yx_week.substring(4, 5))) {
                sb.append("星期四");
                sb.append(" ");
            }
            if ("1".equals(yx_week.substring(5, 6))) {
                sb.append("星期五");
                sb.append(" ");
            }
            if ("1".equals(yx_week.substring(6, 7))) {
                sb.append("星期六");
                sb.append(" ");
            }
            if ("1".equals(yx_week.substring(yx_week.length() - 1))) {
                sb.append("星期日");
                sb.append(" ");
            }
        }
        String cardType = "";
        // Types 0 and 3 leave the label empty, so the first line then names no card type.
        int i = mPresenter.getCardType();
        switch (i) {
            case 0:
                break;
            case 1:
                cardType = "普通";
                break;
            case 2:
                cardType = "防复制";
                break;
            case 3:
                break;
        }
        text.setText(new SpanUtils().append("此卡是时段" + cardType + "卡！").append("\n").
                append("卡片类型: ").append(timeType).append("\n").
                append("卡号: " + infoEntiys.get(0).getCard_no()).append("\n").
                append("卡序列号: " + infoEntiys.get(0).getCard_sn()).append("\n").
                append("姓名: " + infoEntiys.get(0).getUser_name()).append("\n").
                append("门牌号: " + infoEntiys.get(0).getMenpai()).append("\n").
                append("房间号: " + infoEntiys.get(0).getFangjian()).append("\n").
                append("设备: " + infoEntiys.get(0).getDt_name()).append("\n").
                append("呼通方式: " + useType).append("\n").
                append("可使用楼层: " + infoEntiys.get(0).getLcqx()).append("\n").
                append("卡片有效期: ").append("\n").
                append(infoEntiys.get(0).getYxq_start() + " 至 " + infoEntiys.get(0).getYxq_end()).append("\n").
                append("可使用时段: ").append("\n").
                append(infoEntiys.get(0).getYx_time_start() + " 至 " + infoEntiys.get(0).getYx_time_end()).append("\n").
                append("可用日期: ").append("\n").append(sb.toString().trim())
                .create());
    }

    /**
     * Turns a card into a system switch card in two stages. First, block 1 of sector 0 gets a key
     * derived from the sector number and the password, and sector 0's trailer is replaced by the
     * zero-sector key. Then the configured sector receives system-card data in block 1 and the
     * normal trailer in block 3, written with whichever key opens it. The presenter is told
     * through makeSystem only when every write returns neither -1 nor 2.
     */
    private void systemCard() {
        try {
            if (null == reader) {
                return;
            }
            if (reader.getSectorCount() > 0) {
                //读取第0扇区的3区块的密码
                byte[] zeroPsw = ReadNFCutil.getZeroSectorPsw();
                String[] resultZero = reader.readSector(0, zeroPsw, false);
                String[] resultZeroIB = reader.readSector(0, MifareClassic.KEY_DEFAULT, false);

                // If sector 0 already opens with the zero-sector key, the card was made before.
                // The next branch rejects a card whose sector 0 is still default but whose
                // configured sector opens with neither key.
                if (resultZero != null) {
                    showMessage("此卡已经制作过系统开关卡");
                } else if (resultZeroIB != null && reader.readSector(sectorIndex, authBlockData, false) == null
                        && reader.readSector(sectorIndex, MifareClassic.KEY_DEFAULT, false) == null) {
                    showMessage("非法卡");
                } else if (resultZeroIB != null) {
                    //制造通用密码 primary
                    byte[] primary = null;
                    int i = mPresenter.getCardType();
                    switch (i) {
                        case 0:
                            break;
                        case 1:
                            // Type 1 derives the key from the sector number and the uppercased
                            // password. Type 2 then mixes the UID into that key, with "0" as the
                            // sector argument.
                            primary = ReadNFCutil.getZeroSectorDate(String.valueOf(sectorIndex), psw.toUpperCase()); //一般
                            break;
                        case 2:
                            //防复制
                            byte[] key = ReadNFCutil.getZeroSectorDate(String.valueOf(sectorIndex), psw.toUpperCase());
                            primary = ReadNFCutil.getZeroSectorDateScrit(key, cardId, String.valueOf(0));
                            break;
                        case 3:
                            break;
                    }
                    //写0扇区的1块数据
                    int a = reader.writeBlock(0, 1, primary, MifareClassic.KEY_DEFAULT, true);
                    // Sector 0's trailer is written after block 1, so the block-1 write still
                    // authenticates with the default key.
                    int b = reader.writeBlock(0, 3, zeroPsw, MifareClassic.KEY_DEFAULT, true);
                    if (a == -1 || b == -1) {
                        showMessage(getResources().getString(R.string.info_error_writing_block));
                    } else {
                        if (a == 2 || b == 2) {
                            showMessage(getResources().getString(R.string.info_block_not_in_sector));
                        } else {
                            //读取设置过的扇区
                            String[] resultIB = reader.readSector(sectorIndex, authBlockData, false);
                            String[] resultIP = reader.readSector(sectorIndex, MifareClassic.KEY_DEFAULT, false);
                            // The configured sector is blank, so the data and the trailer are
                            // written with the default key; only types 1 and 2 produce system-card
                            // data here.
                            if (resultIP != null) {
                                //制造系统卡数据
                                byte[] SysCardDate = null;
                                int j = mPresenter.getCardType();
                                switch (j) {
                                    case 0:

                                        break;
                                    case 1:
                                        SysCardDate = ReadNFCutil.getSystemCardDate();
                                        break;
                                    case 2:
                                        SysCardDate = ReadNFCutil.getSystemCardDate();
                                        SysCardDate = ReadNFCutil.getZeroSectorDateScrit(SysCardDate, cardId, String.valueOf(sectorIndex));
                                        break;
                                    case 3:

                                        break;
                                }
                                //为第sectorIndex扇区第1块写SysCardDate 数据
                                a = reader.writeBlock(sectorIndex, 1, SysCardDate, MifareClassic.KEY_DEFAULT, true);
                                //3.修改密码
                                b = reader.writeBlock(sectorIndex, 3, authBlockData, MifareClassic.KEY_DEFAULT, true);
                                if (a == -1 || b == -1) {
                                    showMessage(getResources().getString(R.string.info_error_writing_block));
                                } else {
                                    if (a == 2 || b == 2) {
                                        showMessage(getResources().getString(R.string.info_block_not_in_sector));
                                    } else {
                                        mPresenter.makeSystem();
                                    }
                                }
                            } else if (resultIB != null) {
                                //制造系统卡数据
                                byte[] SysCardDate = ReadNFCutil.getSystemCardDate();
                                // This branch uses an if instead of a switch, so any type other
                                // than 2 gets the plain system-card data.
                                if (mPresenter.getCardType() == 2) {
                                    SysCardDate = ReadNFCutil.getZeroSectorDateScrit(SysCardDate, cardId, String.valueOf(sectorIndex));
                                }
                                //为第sectorIndex扇区第1块写SysCardDate 数据
                                a = reader.writeBlock(sectorIndex, 1, SysCardDate, authBlockData, true);
                                //3.修改密码
                                b = reader.writeBlock(sectorIndex, 3, authBlockData, authBlockData, true);
                                if (a == -1 || b == -1) {
                                    showMessage(getResources().getString(R.string.info_error_writing_block));
                                } else {
                                    if (a == 2 || b == 2) {
                                        showMessage(getResources().getString(R.string.info_block_not_in_sector));
                                    } else {
                                        mPresenter.makeSystem();
                                    }
                                }
                            } else if (resultIB == null && resultIP == null) {
                                showMessage("非法卡");
                            }
                        }
                    }
                }
            }
            closeRead();
            startCardState();
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }


    /**
     * Identifies the tapped card. If sector 0 opens with the zero-sector key, the card is reported
     * as a system card. Otherwise a default-key sector means the card is blank, and a trailer-key
     * sector with a 32-character block 1 is decoded by card type and looked up through getCardInfo
     * on the presenter.
     */
    private void readTag() {
        try {
            if (null == reader) {
                return;
            }
            if (reader.getSectorCount() > 0) {
                //系统开关卡
                //读取第0扇区的3区块的密码
                byte[] zeroPsw = ReadNFCutil.getZeroSectorPsw();
                String[] resultZero = reader.readSector(0, zeroPsw, false);
                //读取用户自己的卡
                String[] resultIB = reader.readSector(sectorIndex, authBlockData, false);
                // The system-card branch closes the reader and resets state here, then also
                // reaches the closeRead and startCardState calls at the end.
                if (resultZero != null) {
                    showMessage("系统开关卡");
                    closeRead();
                    startCardState();
                } else {
                    //默认密码
                    String[] resultIP = reader.readSector(sectorIndex, MifareClassic.KEY_DEFAULT, false);
                    if (resultIP != null) {
                        KLog.e("此卡是空卡");
                        showMessage("此卡是空卡");
                    } else if (resultIB != null) {
                        if (resultIB[1] != null && resultIB[1].length() == 32) {
                            KLog.e(mPresenter.getCardType() + "<<卡类型");
                            int i = mPresenter.getCardType();
                            switch (i) {
                                case 1:
                                    String userEle = ReadNFCutil.readSectorFirstDataForElevator(resultIB[1].toString().trim());
                                    String usercardNum = ReadNFCutil.readSectorFirstDataForCardNum(resultIB[1].toString().trim());
                                    mPresenter.getCardInfo(userEle, usercardNum, "时段卡");
                                    break;
                                case 2:
                                    // For copy-protected cards, fields are taken from fixed hex
                                    // positions in block 1 and decoded with the UID and the
                                    // sector. Characters 2-3 give the device number, and
                                    // characters 20-21 and 22-23 give the high and low card-number
                                    // bytes. The two halves are joined and read as hex, so "01"
                                    // and "2C" give card number 300.
                                    String dt_number = ReadNFCutil.readSectorFirstDataForElevator(resultIB[1].toString().trim().substring(2, 4), cardId, String.valueOf(sectorIndex));
                                    KLog.e(resultIB[1].toString().trim().substring(20, 24) + "=====");
                                    String cardNoHigh = ReadNFCutil.readSectorFirstDataForCardNum(resultIB[1].toString().trim().substring(20, 22), cardId, String.valueOf(sectorIndex));
                                    String cardNoLow = ReadNFCutil.readSectorFirstDataForCardNum(resultIB[1].toString().trim().substring(22, 24), cardId, String.valueOf(sectorIndex));
                                    KLog.e(cardNoHigh + cardNoLow);
                                    // An empty join means decoding produced nothing. Anything else
                                    // is parsed as hex, and a non-hex value throws into the catch
                                    // below.
                                    if (!"".equals(cardNoHigh + cardNoLow)) {
                                        String card_no = Integer.parseInt(cardNoHigh + cardNoLow, 16) + "";
                                        mPresenter.getCardInfo(dt_number, card_no, "时段卡");
                                    } else {
                                        showMessage("解析数据出错");
                                    }
                                    break;
                                // Card types other than 1 and 2 cannot be decoded, so the user is
                                // asked to check the configured type.
                                default:
                                    showMessage("请确认你IC的类型 普通？ 防复制？");
                                    break;
                            }


                        } else {
                            showMessage("卡信息有误");
                            closeRead();
                            return;
                        }
                    } else {
                        if (resultIP == null && resultIB == null) {
                            showMessage("非法卡");
                        }
                    }
                }
            }
            closeRead();
            startCardState();
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
    }

    /**
     * Resets the configured sector's trailer to keys of FF FF FF FF FF FF, the value of
     * MifareClassic.KEY_DEFAULT, with the same access bytes as authBlockData, so the other
     * handlers afterwards see the card as blank. Only a card that opens with the trailer key is
     * written, and the presenter is then told through opertionCard with code "2".
     */
    public void initBlockData() {
        //用来存放制卡数据
        byte[] initBlockData = ReadNFCutil.hexStringtoBytes("FF FF FF FF FF FF FF 07 80 69 FF FF FF FF FF FF".split(" "));
        try {
            //读取第0扇区的3区块的密码
            byte[] zeroPsw = ReadNFCutil.getZeroSectorPsw();
            String[] resultZero = reader.readSector(0, zeroPsw, false);
            String[] resultIB = reader.readSector(sectorIndex, authBlockData, false);
            // A card that also opens sector 0 with the zero-sector key is a system card and is not
            // reset.
            if (resultIB != null && resultZero != null) {
                showMessage("此卡是系统开关卡");
                closeRead();
                return;
            } else {
                //默认密码
                String[] resultIP = reader.readSector(sectorIndex, MifareClassic.KEY_DEFAULT, false);
                if (resultIB != null) {
//3.写数据
                    int resultIBCode = reader.writeBlock(sectorIndex, 3, initBlockData, authBlockData, false);
                    KLog.e("result= " + resultIBCode);
                    if (resultIBCode == -1) {
                        showMessage(getResources().getString(R.string.info_error_writing_block));
                    } else {
                        if (resultIBCode != 2) {
                            mPresenter.opertionCard(cardId, "2");
                        } else {
                            showMessage(getResources().getString(R.string.info_block_not_in_sector));
                        }

                    }
                } else if (resultIP != null) {
                    showMessage("此卡是空卡不需要初始化");
                } else if (resultIP == null && resultIB == null) {
                    showMessage("非法卡");
                    if (resultIP == null) {
                        KLog.e("默认密码错误");
                    }
                    if (resultIB == null) {
                        KLog.e("扇区密码错误");
                    }

                }
            }
            closeRead();
            startCardState();
        } catch (Exception e) {
            showMessage("制卡失败");
        }
    }


    /**
     * Clears the per-tap state after an operation. currnetPosition is left as it is, so the same
     * operation runs again on the next tap.
     */
    public void startCardState() {
        this.cardId = "";
        this.startTime = "";
        this.endTime = "";
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger wiring that supplies mPresenter; the module receives this activity as the
        // contract view.
        DaggerCardNFCComponent
                .builder()
                .appComponent(appComponent)
                .cardNFCModule(new CardNFCModule(this))
                .build()
                .inject(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_nfc_card;
    }


    private void longUsingTime() {
        // The picker's answer arrives under LONG_USE_TIME in onActivityResult.
        Intent intent = new Intent(this, NFCLongUseTimeActivity.class);
        startActivityForResult(intent, LONG_USE_TIME);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both requests treat result code 4 as a form left incomplete. A RESULT_OK from the
        // details form passes the entered data to getCardNum on the presenter; a RESULT_OK from
        // the time picker stores startTime and endTime for updateUseTime.
        switch (requestCode) {
            case NFC_CARD_MSG:
                if (resultCode == Activity.RESULT_OK) {
                    NFCcardMsgEntity mNfCcardMsgEntity = (NFCcardMsgEntity) data.getExtras().getSerializable("data");
                    if (mNfCcardMsgEntity != null) {
                        mPresenter.getCardNum(mNfCcardMsgEntity);
                    } else {
                        showMessage("请重新填写制卡信息");
                    }
                } else if (resultCode == 4) {
                    showMessage("请重新填写制卡信息");
                }
                break;
            case LONG_USE_TIME:
                if (resultCode == Activity.RESULT_OK) {
                    startTime = data.getExtras().getString("startTime");
                    endTime = data.getExtras().getString("endTime");
                    KLog.e(" startTime=" + startTime + " endTime=" + endTime);
                } else if (resultCode == 4) {
                    showMessage("请重新填写延长使用起始时间");
                }
                break;

        }
    }

    /**
     * The contract and framework hooks from here to the end are left empty, so calling them has no
     * effect.
     */
    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void jump() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
