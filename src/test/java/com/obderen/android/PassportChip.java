package com.obderen.android;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import net.sf.scuba.data.Gender;
import net.sf.scuba.smartcards.CommandAPDU;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.macs.ISO9797Alg3Mac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.jmrtd.Util;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.icao.MRZInfo;
import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.iso19794.FaceInfo;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for a passport's chip, held to the phone under the host (which has no NFC radio): it
 * answers the reader's APDUs over IsoDep as an ICAO 9303 chip does with Basic Access Control only
 * (no PACE): the eMRTD applet, GET CHALLENGE and MUTUAL AUTHENTICATE with keys from its MRZ's
 * document number, birth and expiry dates, then secure messaging (3DES) for SELECT and READ BINARY
 * of DG1 (the MRZ) and DG2 (a face image), built with jmrtd; any other file is not found. The host
 * reaches it through {@link ChipIsoDep}, a Robolectric shadow of IsoDep.
 */
public final class PassportChip {
    /** The chip held to the phone now, if any. */
    static volatile PassportChip held;

    private final byte[] keySeed;
    private final Map<Integer, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private boolean applet;
    private byte[] rndIcc;
    private SecretKey ksEnc, ksMac;
    private long ssc;
    private byte[] selected;

    /** A passport with this document number and birth and expiry dates (yyMMdd). */
    public PassportChip(String number, String birth, String expiry) throws Exception {
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, jpeg);
        byte[] faceJpeg = jpeg.toByteArray();
        keySeed = Util.computeKeySeed(number, birth, expiry, "SHA-1", true);
        MRZInfo mrz = new MRZInfo("P", "UTO", "ERIKSSON", "ANNA<MARIA", number, "UTO", birth, Gender.FEMALE, expiry, "");
        files.put(0x0101, new DG1File(mrz).getEncoded());
        FaceImageInfo face = new FaceImageInfo(Gender.FEMALE, FaceImageInfo.EyeColor.UNSPECIFIED, 0, 0, 0,
                new int[3], new int[3], FaceImageInfo.FACE_IMAGE_TYPE_FULL_FRONTAL, 0, 0, 0, 0,
                new FaceImageInfo.FeaturePoint[0], 4, 4, new java.io.ByteArrayInputStream(faceJpeg), faceJpeg.length,
                FaceImageInfo.IMAGE_DATA_TYPE_JPEG);
        files.put(0x0102, new DG2File(Arrays.asList(new FaceInfo(Arrays.asList(face)))).getEncoded());
    }

    /** A tag offering IsoDep, as the phone finds when the chip is held to it. */
    public Tag hold() {
        held = this;
        return ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[] {8, 1, 2, 3}),
                ClassParameter.from(int[].class, new int[] {3}), // TagTechnology.ISO_DEP
                ClassParameter.from(android.os.Bundle[].class, new android.os.Bundle[] {new android.os.Bundle()}),
                ClassParameter.from(long.class, 0L));
    }

    /**
     * Holds the chip to the phone: its tag goes, as NFC's dispatch sends it, to the activity that
     * asked for IsoDep tags in the foreground; false when none asks.
     */
    public boolean holdTo(android.content.Context context) throws Exception {
        org.robolectric.shadows.ShadowNfcAdapter nfc = org.robolectric.Shadows.shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(context));
        if (nfc.getIntent() == null || nfc.getEnabledActivity() == null || nfc.getEnabledActivity().isFinishing()) {
            return false;
        }
        nfc.getIntent().send(context, 0, new android.content.Intent(android.nfc.NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(android.nfc.NfcAdapter.EXTRA_TAG, hold()));
        return true;
    }

    /** One APDU from the reader, and the chip's answer. */
    synchronized byte[] transceive(byte[] bytes) throws Exception {
        CommandAPDU c = new CommandAPDU(bytes);
        if ((c.getCLA() & 0x0C) == 0x0C && ksMac != null) {
            return secure(c);
        }
        ksEnc = ksMac = null; // a plain command ends the session
        if (c.getINS() == 0xA4 && c.getP1() == 0x04) { // SELECT the eMRTD applet
            applet = Arrays.equals(c.getData(), new byte[] {(byte) 0xA0, 0, 0, 2, 0x47, 0x10, 1});
            return sw(applet ? 0x9000 : 0x6A82);
        } else if (c.getINS() == 0x84 && applet) { // GET CHALLENGE
            rndIcc = new byte[8];
            random.nextBytes(rndIcc);
            return cat(rndIcc, sw(0x9000));
        } else if (c.getINS() == 0x82 && applet && rndIcc != null) { // MUTUAL AUTHENTICATE (BAC)
            return mutualAuthenticate(c.getData());
        }
        return sw(applet ? 0x6982 : 0x6A82); // files only under BAC
    }

    private byte[] mutualAuthenticate(byte[] data) throws Exception {
        SecretKey kEnc = Util.deriveKey(keySeed, Util.ENC_MODE), kMac = Util.deriveKey(keySeed, Util.MAC_MODE);
        byte[] eIfd = Arrays.copyOf(data, 32);
        if (data.length != 40 || !Arrays.equals(mac(kMac, eIfd), Arrays.copyOfRange(data, 32, 40))) {
            return sw(0x6300); // other keys: the details typed are not this passport's
        }
        byte[] s = des(kEnc, Cipher.DECRYPT_MODE, eIfd);
        if (!Arrays.equals(Arrays.copyOfRange(s, 8, 16), rndIcc)) {
            return sw(0x6300);
        }
        byte[] kIcc = new byte[16];
        random.nextBytes(kIcc);
        byte[] eIcc = des(kEnc, Cipher.ENCRYPT_MODE, cat(rndIcc, Arrays.copyOf(s, 8), kIcc));
        byte[] seed = new byte[16];
        for (int i = 0; i < 16; i++) {
            seed[i] = (byte) (s[16 + i] ^ kIcc[i]);
        }
        ksEnc = Util.deriveKey(seed, Util.ENC_MODE);
        ksMac = Util.deriveKey(seed, Util.MAC_MODE);
        ssc = java.nio.ByteBuffer.wrap(cat(Arrays.copyOfRange(rndIcc, 4, 8), Arrays.copyOfRange(s, 4, 8))).getLong();
        return cat(eIcc, mac(kMac, eIcc), sw(0x9000));
    }

    /** A command under secure messaging: checked, carried out and answered under it. */
    private byte[] secure(CommandAPDU c) throws Exception {
        ssc++;
        byte[] body = c.getData(), do87 = new byte[0], do97 = new byte[0], macGiven = null, encrypted = null;
        for (int i = 0; i < body.length; ) {
            int tag = body[i] & 0xFF, len = body[i + 1] & 0xFF, at = i + 2;
            if (len == 0x81) {
                len = body[i + 2] & 0xFF;
                at = i + 3;
            }
            byte[] whole = Arrays.copyOfRange(body, i, at + len);
            if (tag == 0x87) {
                do87 = whole;
                encrypted = Arrays.copyOfRange(body, at + 1, at + len); // after the padding-content byte
            }
            if (tag == 0x97) do97 = whole;
            if (tag == 0x8E) macGiven = Arrays.copyOfRange(body, at, at + len);
            i = at + len;
        }
        byte[] header = Util.pad(new byte[] {(byte) c.getCLA(), (byte) c.getINS(), (byte) c.getP1(), (byte) c.getP2()}, 8);
        if (macGiven == null || !Arrays.equals(macGiven, mac(ksMac, cat(counter(), header, do87, do97)))) {
            ksEnc = ksMac = null;
            return sw(0x6988); // wrong secure-messaging data objects
        }
        byte[] plain = encrypted == null ? new byte[0] : Util.unpad(des(ksEnc, Cipher.DECRYPT_MODE, encrypted));
        int le = do97.length == 0 ? 0 : (do97[2] & 0xFF) == 0 ? 256 : do97[2] & 0xFF;
        byte[] out = new byte[0];
        int status = 0x9000;
        if (c.getINS() == 0xA4) { // SELECT a file by its identifier
            selected = plain.length == 2 ? files.get(((plain[0] & 0xFF) << 8) | (plain[1] & 0xFF)) : null;
            status = selected != null ? 0x9000 : 0x6A82;
        } else if (c.getINS() == 0xB0) { // READ BINARY, of a file named by its short identifier or the one selected
            int offset = ((c.getP1() & 0x7F) << 8) | c.getP2();
            if ((c.getP1() & 0x80) != 0) {
                selected = files.get(0x0100 | (c.getP1() & 0x1F));
                offset = c.getP2();
            }
            if (selected == null) {
                status = 0x6A82;
            } else {
                out = Arrays.copyOfRange(selected, Math.min(offset, selected.length), Math.min(offset + le, selected.length));
            }
        } else {
            status = 0x6D00;
        }
        ssc++;
        byte[] r87 = out.length == 0 ? new byte[0] : tlv(0x87, cat(new byte[] {1}, des(ksEnc, Cipher.ENCRYPT_MODE, Util.pad(out, 8))));
        byte[] r99 = tlv(0x99, new byte[] {(byte) (status >> 8), (byte) status});
        return cat(r87, r99, tlv(0x8E, mac(ksMac, cat(counter(), r87, r99))), sw(status));
    }

    private byte[] counter() {
        return java.nio.ByteBuffer.allocate(8).putLong(ssc).array();
    }

    private static byte[] des(SecretKey key, int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        cipher.init(mode, key, new IvParameterSpec(new byte[8]));
        return cipher.doFinal(data);
    }

    /** ISO 9797-1 MAC algorithm 3 over the data padded by method 2, as ICAO 9303 takes it. */
    private static byte[] mac(SecretKey key, byte[] data) {
        ISO9797Alg3Mac mac = new ISO9797Alg3Mac(new DESEngine());
        mac.init(new KeyParameter(Arrays.copyOf(key.getEncoded(), 16)));
        byte[] padded = Util.pad(data, 8);
        mac.update(padded, 0, padded.length);
        byte[] out = new byte[8];
        mac.doFinal(out, 0);
        return out;
    }

    private static byte[] tlv(int tag, byte[] value) {
        byte[] length = value.length < 0x80 ? new byte[] {(byte) value.length} : new byte[] {(byte) 0x81, (byte) value.length};
        return cat(new byte[] {(byte) tag}, length, value);
    }

    private static byte[] sw(int sw) {
        return new byte[] {(byte) (sw >> 8), (byte) sw};
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** The host's IsoDep: its exchanges go to the chip held to the phone. */
    @Implements(IsoDep.class)
    public static class ChipIsoDep extends ShadowIsoDep {
        @Implementation
        @Override
        protected byte[] transceive(byte[] data) throws java.io.IOException {
            PassportChip chip = held;
            if (chip == null) {
                throw new android.nfc.TagLostException("Tag was lost.");
            }
            try {
                return chip.transceive(data);
            } catch (Exception e) {
                throw new java.io.IOException(e);
            }
        }
    }
}
