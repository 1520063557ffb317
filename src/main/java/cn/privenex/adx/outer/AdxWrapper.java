/*
 * Exposes a loaded ad object's creative fields through the shared model interface: title,
 * description, material type, images and price. init stores the object, and each getter converts
 * it with convert2ICliBundle and reads one field. A getter falls back to its default when the
 * object is not an IMultiAdObject or the read throws.
 */
package cn.privenex.adx.outer;

import android.util.Pair;

import cn.privenex.sdkdepend.dsp.api.IAdxModelWrapper;

import com.iclicash.advlib.core.IMultiAdObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdxWrapper implements IAdxModelWrapper {


    private Object mAdModel;

    @Override
    public void init(Object nativeModel) {
        mAdModel = nativeModel;
    }


    @Override
    public boolean isFilterSDK() {
        return false;
    }

    @Override
    public String getTitle() {
        String title ="";
        try {
            if (mAdModel instanceof IMultiAdObject){
                title = ((IMultiAdObject) mAdModel).convert2ICliBundle().title;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return title;
    }

    @Override
    public String getDes() {
        String desc ="";
        try {
            if (mAdModel instanceof IMultiAdObject){
                desc = ((IMultiAdObject) mAdModel).convert2ICliBundle().content;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return desc;
    }

    @Override
    public int convertMaterialType() {
        // 0 is returned when no ad is held or the conversion fails, which cannot be told apart
        // from a real DataType of 0.
        int type = 0;
        try {
            if (mAdModel instanceof IMultiAdObject){
                type = ((IMultiAdObject) mAdModel).convert2ICliBundle().DataType;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public Pair<Integer, Integer> getPicSize() {
        return null;
    }

    @Override
    public List<String> getImageList() {
        // Defaults to an immutable empty list. If "bottoming_data" is absent, bottomingData is
        // null, and the get throws a NullPointerException that is caught, so the empty list is
        // returned. A map without "image_url_list" returns null instead.
        List<String> imgList = Collections.emptyList();
        try {
            if (mAdModel instanceof IMultiAdObject){
                Map<String,Object> bottomingData = (Map<String, Object>) ((IMultiAdObject) mAdModel).convert2ICliBundle().tbundle.getSerializable("bottoming_data");
                // The element type is not checked by this cast, so a list holding non-strings
                // fails only when its elements are read.
                imgList = (List<String>) bottomingData.get("image_url_list");
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return imgList;
    }

    @Override
    public int getPrice() {
        int dspCpm = 0;
        try {
            if (mAdModel instanceof IMultiAdObject){
                // Bundle.getInt gives 0 for a missing key, so a missing price and a price of 0
                // look the same.
                dspCpm = ((IMultiAdObject) mAdModel).convert2ICliBundle().tbundle.getInt("dspCpm");
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return dspCpm;
    }

    @Override
    public String generateAdID() {
        return "";
    }

    @Override
    public String getDspRequestID() {
        return "";
    }
}
