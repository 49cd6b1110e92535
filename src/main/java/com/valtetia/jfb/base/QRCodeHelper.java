package com.valtetia.jfb.base;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valtetia.jfb.ui.base.CustomRGBLuminanceSource;

import java.util.Hashtable;

public class QRCodeHelper {
    /**
     * Shared reader that decodeWithMultiFormat replaces on each call; decodeRgb and
     * decodeLuminance use it, so they must run after it is set.
     */
    private static MultiFormatReader reader;

    private static Result decodeLuminance(byte[] bytes, int width, int height){
        // The final true mirrors the image horizontally before decoding.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(bytes, width, height, 0, 0, width, height, true);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try{
            return reader.decodeWithState(bitmap);
        } catch (Exception e) {
        } finally {
            // reset runs whether decoding succeeds or fails, so each attempt starts fresh.
            reader.reset();
        }
        return null;
    }
    private static Result decodeRgb(int[] bytes, int width, int height){
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, bytes);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try{
            return reader.decodeWithState(bitmap);
        } catch (Exception e) {
        } finally {
            reader.reset();
        }
        return null;
    }

    public static String decodeBitmap(Bitmap bitmap){
        // Multi-format decoding comes first; the QR-only reader is tried only when that yields
        // null or an empty string.
        String result = decodeWithMultiFormat(bitmap);
        Log.d("QRCodeHelper", "parse2 " + result);
        if(TextUtils.isEmpty(result)){
            result = decodeWithQrReader(bitmap);
            Log.d("QRCodeHelper", "parse1 " + result);
        }
        return result;
    }

    private static String decodeWithQrReader(Bitmap bitmap){
        String result = null;
        try{
            Hashtable<DecodeHintType,Object> hints = new Hashtable();
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

            CustomRGBLuminanceSource source = new CustomRGBLuminanceSource(bitmap);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            result = new QRCodeReader().decode(binaryBitmap, hints).getText();
        } catch (Exception e) {
        }
        return result;
    }

    private static String decodeWithMultiFormat(Bitmap bitmap){
        String result = null;
        try{
            Hashtable<DecodeHintType,Object> hints = new Hashtable();
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            reader = new MultiFormatReader();
            reader.setHints(hints);

            // 获取bitmap的像素数组
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            Result decoded = decodeRgb(pixels, width, height);
            if(decoded == null || TextUtils.isEmpty(decoded.getText())){
                // Casting to byte keeps only the low 8 bits of each ARGB pixel, for example
                // 0xFF336699 becomes 0x99, and these serve as luminance.
                byte[] data = new byte[width * height];
                for(int i = 0 ; i < pixels.length ; i++){
                    data[i] = (byte)pixels[i];
                }
                decoded = decodeLuminance(data, width, height);
            }
            // When both decodes fail, decoded is null and the exception from this call is caught,
            // so null is returned.
            result = decoded.getText();
        } catch (Exception e) {
        }
        return result;
    }
}
