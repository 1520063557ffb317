/*
 * Exposes fields of an ad object from the ad SDK by reading the SDK's bundle view of the object
 * passed to init. The getters that read it fall back to 0, "" or an empty list when the object is
 * not an IMultiAdObject or the read throws.
 */
package cn.privenex.adx.inner;

import android.util.Pair;

import cn.privenex.sdkdepend.dsp.api.IAdxModelWrapper;

import com.iclicash.advlib.core.IMultiAdObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdxWrapper implements IAdxModelWrapper{

    private Object mAdModel;

    @Override
    public int convertMaterialType() {
        try{
            if(mAdModel instanceof IMultiAdObject){
                // Both a non-SDK object and an exception during conversion produce the same
                // fallback value of 0.
                return ((IMultiAdObject) mAdModel).convert2ICliBundle().DataType;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public Pair<Integer, Integer> getPicSize() {
        return null;
    }

    @Override
    public String getDes() {
        try{
            if(mAdModel instanceof IMultiAdObject){
                return ((IMultiAdObject) mAdModel).convert2ICliBundle().content;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getDspRequestID() {
        return "";
    }

    @Override
    public String getTitle() {
        try{
            if(mAdModel instanceof IMultiAdObject){
                return ((IMultiAdObject) mAdModel).convert2ICliBundle().title;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public int getPrice() {
        try{
            if(mAdModel instanceof IMultiAdObject){
                // Reads dspCpm as an int. Bundle.getInt returns 0 when the key is absent, which
                // matches the fallback.
                return ((IMultiAdObject) mAdModel).convert2ICliBundle().tbundle.getInt("dspCpm");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public String generateAdID() {
        return "";
    }

    @Override
    public List<String> getImageList() {
        try{
            if(mAdModel instanceof IMultiAdObject){
                // Expects bottoming_data to be a serializable Map holding the list under
                // image_url_list. If the map is missing, the call throws and the empty list is
                // returned; if the map lacks that key, null is returned. The cast does not check
                // element types.
                return (List<String>) ((Map)((IMultiAdObject) mAdModel).convert2ICliBundle()
                        .tbundle.getSerializable("bottoming_data")).get("image_url_list");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return Collections.EMPTY_LIST;
    }

    @Override
    public boolean isFilterSDK() {
        return false;
    }

    @Override
    public void init(Object sdkAdData) {
        mAdModel = sdkAdData;
    }
}
