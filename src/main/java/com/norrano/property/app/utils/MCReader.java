package com.norrano.property.app.utils;

import android.nfc.Tag;
import android.nfc.tech.MifareClassic;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads and writes a MIFARE Classic card over android.nfc.tech.MifareClassic. Made by
 * Utils.checkForTagAndCreateReader for the tag last seen; it is connected from the start.
 * <p>
 * A key is either the 6-byte key itself or a whole 16-byte sector trailer (key A, access bits,
 * key B): from a trailer, key A is bytes 0-5 and key B bytes 10-15. A failed authentication
 * reconnects to the card, since the card stops answering after one, so the next key can be tried.
 */
public class MCReader {

    /** writeBlock result: the block was written. */
    private static final int WRITE_OK = 0;
    /** writeBlock result: the block index is not inside the sector. */
    private static final int WRITE_BLOCK_NOT_IN_SECTOR = 2;
    /** writeBlock result: authentication or the write failed. */
    private static final int WRITE_ERROR = -1;

    private static final int KEY_LENGTH = 6;
    private static final int TRAILER_LENGTH = 16;

    private final MifareClassic mMFC;

    private MCReader(MifareClassic mfc) {
        mMFC = mfc;
    }

    /**
     * Makes a reader for the tag and connects to it.
     *
     * @return the reader, or null when the tag is not MIFARE Classic or cannot be reached
     */
    static MCReader get(Tag tag) {
        if (tag == null) {
            return null;
        }
        MifareClassic mfc;
        try {
            mfc = MifareClassic.get(tag);
        } catch (RuntimeException e) {
            // Some phones' drivers throw for cards they cannot handle.
            return null;
        }
        if (mfc == null) {
            return null;
        }
        try {
            mfc.connect();
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return new MCReader(mfc);
    }

    /**
     * Number of sectors on the card (16 on a 1K card).
     */
    public int getSectorCount() {
        return mMFC.getSectorCount();
    }

    /**
     * Reads all blocks of a sector.
     *
     * @param sectorIndex sector to read
     * @param key         6-byte key or 16-byte sector trailer
     * @param useAsKeyB   authenticate with key B instead of key A
     * @return the blocks as 32-character upper-case hex strings, or null when the key does not
     * open the sector or the card cannot be read
     */
    public String[] readSector(int sectorIndex, byte[] key, boolean useAsKeyB) {
        if (sectorIndex < 0 || sectorIndex >= mMFC.getSectorCount()) {
            return null;
        }
        if (!authenticate(sectorIndex, key, useAsKeyB)) {
            return null;
        }
        int firstBlock = mMFC.sectorToBlock(sectorIndex);
        int blockCount = mMFC.getBlockCountInSector(sectorIndex);
        String[] blocks = new String[blockCount];
        try {
            for (int i = 0; i < blockCount; i++) {
                blocks[i] = ReadNFCutil.byteArrayToHexString(mMFC.readBlock(firstBlock + i));
            }
        } catch (IOException e) {
            reconnect();
            return null;
        }
        return blocks;
    }

    /**
     * Writes one 16-byte block of a sector.
     *
     * @param sectorIndex sector of the block
     * @param blockIndex  block inside the sector (3 is the trailer of a 1K card sector)
     * @param data        16 bytes to write
     * @param key         6-byte key or 16-byte sector trailer
     * @param useAsKeyB   authenticate with key B instead of key A
     * @return 0 when written, 2 when the block is not in the sector, -1 when authentication or
     * the write failed
     */
    public int writeBlock(int sectorIndex, int blockIndex, byte[] data, byte[] key, boolean useAsKeyB) {
        if (sectorIndex < 0 || sectorIndex >= mMFC.getSectorCount()) {
            return WRITE_ERROR;
        }
        if (blockIndex < 0 || blockIndex >= mMFC.getBlockCountInSector(sectorIndex)) {
            return WRITE_BLOCK_NOT_IN_SECTOR;
        }
        if (data == null || data.length != MifareClassic.BLOCK_SIZE) {
            return WRITE_ERROR;
        }
        if (!authenticate(sectorIndex, key, useAsKeyB)) {
            return WRITE_ERROR;
        }
        try {
            mMFC.writeBlock(mMFC.sectorToBlock(sectorIndex) + blockIndex, data);
        } catch (IOException e) {
            reconnect();
            return WRITE_ERROR;
        }
        return WRITE_OK;
    }

    /**
     * True while the reader is connected to the card.
     */
    public boolean isConnected() {
        return mMFC.isConnected();
    }

    /**
     * Closes the connection to the card.
     */
    public void close() {
        try {
            mMFC.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean authenticate(int sectorIndex, byte[] key, boolean useAsKeyB) {
        byte[] sectorKey = toSectorKey(key, useAsKeyB);
        if (sectorKey == null) {
            return false;
        }
        boolean ok;
        try {
            ok = useAsKeyB
                    ? mMFC.authenticateSectorWithKeyB(sectorIndex, sectorKey)
                    : mMFC.authenticateSectorWithKeyA(sectorIndex, sectorKey);
        } catch (IOException e) {
            ok = false;
        }
        if (!ok) {
            reconnect();
        }
        return ok;
    }

    private static byte[] toSectorKey(byte[] key, boolean useAsKeyB) {
        if (key == null) {
            return null;
        }
        if (key.length == KEY_LENGTH) {
            return key;
        }
        if (key.length == TRAILER_LENGTH) {
            return useAsKeyB
                    ? Arrays.copyOfRange(key, TRAILER_LENGTH - KEY_LENGTH, TRAILER_LENGTH)
                    : Arrays.copyOfRange(key, 0, KEY_LENGTH);
        }
        return null;
    }

    private void reconnect() {
        try {
            mMFC.close();
            mMFC.connect();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}
