/*
 * Binds an image described by a layout spec to an ImageView and loads it through ImageLoaderHelper
 * with a rounded-corner transform and a scale type. setViewProperties runs the base setup, then
 * setImage, then applies the scale type directly to the view. setImage reads a data string that is
 * one of three things: an http URL, the keyword random, or a keyword naming a field of the ad's
 * native material. It falls back to the spec's default URL list, to other keywords through
 * recursion, or to hiding the view. Every load goes through setImageWithRoundCorner, which reads
 * radius, corner setting and scale type from the same spec object.
 */
package cn.privenex.sdk.ui.json2view.view.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.bean.response.OnlineConsultExp;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.imageloader.RoundImageTransformation;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.ui.json2view.view.utils.ValueUtils;
import cn.privenex.sdk.ui.json2view.view.view.IImageView;
import cn.privenex.sdk.ui.json2view.view.view.IView;

import java.util.List;

/**
 * Requires the spec object to be an IImageView and the wrapped view to be an ImageView; the casts
 * throw ClassCastException otherwise.
 */
public class ImageViewHelper extends ViewHelper
{

    public ImageViewHelper(IView baseView, View view)
    {
        super(baseView, view);
    }

    @Override
    public void setViewProperties()
    {

        super.setViewProperties();
        // The image load is started before the scale type is set on the view, and the same scale
        // type is also handed to the loader inside setImageWithRoundCorner.
        setImage(baseView.getAdsObject(), baseView.getData());
        setScaleType();
    }

    private void setScaleType()
    {
        String scaleType = ((IImageView) baseView).getScaleType();
        // Only a non-empty value reaches ImageView.setScaleType, because formatScaleType returns
        // null for empty input and that method rejects null.
        if (!TextUtils.isEmpty(scaleType))
        {
            ((ImageView) view).setScaleType(formatScaleType(scaleType));
        }
    }

    /**
     * 设置图片
     */
    protected void setImage(AdsObject adsObject, String data)
    {
        // An empty or null data string leaves the view untouched. Recursive calls that pass an
        // empty avatar or an empty default URL also end here.
        if (!TextUtils.isEmpty(data))
        {
            // Any value starting with http is loaded as a URL as it stands, unless the special
            // case below swaps it first.
            if (data.startsWith("http"))
            {
                // All three checks must hold: the spec id contains close_view, the click type
                // equals shiedl and the data names icon_json2view_dislike3. The URL is then
                // replaced by the CDN dislike icon, and the view is padded 14, 10, 2 and 10 dp on
                // left, top, right and bottom.
                if (!TextUtils.isEmpty(baseView.getId()) && !TextUtils.isEmpty(baseView.getClickType())
                        && baseView.getId().contains("close_view") && baseView.getClickType().equals("shiedl")
                        && data.contains("icon_json2view_dislike3"))
                {
                    data = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_dislike_normal.png";
                    int paddingLeft = (int) ValueUtils.dp2pxNotAutoAdapt(view.getContext(), 14);
                    int paddingTop = (int) ValueUtils.dp2pxNotAutoAdapt(view.getContext(), 10);
                    int paddingRight = (int) ValueUtils.dp2pxNotAutoAdapt(view.getContext(), 2);
                    int paddingBottom = (int) ValueUtils.dp2pxNotAutoAdapt(view.getContext(), 10);
                    view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }

                setImageWithRoundCorner(data);

            } else
            {
                // random picks one entry from the comma-separated default URL list. Without a
                // default list the code falls through to the keyword checks below, where random
                // matches none of them, so nothing is loaded.
                if (data.equals("random"))
                {
                    String defurl = ((IImageView) baseView).getDefaultUrl();
                    if (!TextUtils.isEmpty(defurl))
                    {
                        String[] defArr = defurl.split(",");
                        if (defArr.length > 0)
                        {
                            int index = ValueUtils.getRandomInt(0, defArr.length);

                            // Clamps the index into the array in case the helper returns its upper
                            // bound.
                            if (index >= defArr.length) index = defArr.length - 1;
                            String url = defArr[index];
                            // Bare names are expanded into CDN image URLs. For example, with
                            // entries a,b and index 1, b becomes the CDN host plus b.png, while a
                            // name already ending in .png gets no second suffix.
                            if (!url.startsWith("http"))
                            {
                                url = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + url;
                                if (!url.endsWith(".png"))
                                {
                                    url += ".png";
                                }
                            }
                            setImageWithRoundCorner(url);
                            // Returning here skips the keyword checks, which need an ad object
                            // that random does not.
                            return;
                        }
                    }
                }

                // Every keyword below reads the ad's native material, so without an ad or its
                // material nothing is shown.
                if (null != adsObject && null != adsObject.native_material)
                {
                    if (data.equals("url"))
                    {
                        setImageWithRoundCorner(adsObject.native_material.url);
                    } else if (!data.contains("ext_urls") && (data.contains("[") && data.contains("]")))
                    {
                        try
                        {
                            String desc = data.substring(0, data.indexOf("["));
                            String pos = data.substring(data.indexOf("[") + 1, data.indexOf("]"));
                            int position = Integer.parseInt(pos);
                            AdsObject adsObject1 = (AdsObject) baseView.getAdsObject().getAds().get(position);
                            setImage(adsObject1, desc);
                        } catch (Exception t)
                        {
                            // A non-numeric position, an index outside the ad list or a missing
                            // list lands here. The error is reported and the view keeps whatever
                            // it showed before.
                            BugMan.asyncReportException(getClass(), "exp_ImageViewHelper_setImage", t);
                            t.printStackTrace();
                        }
                    } else if (data.equals("app_logo"))
                    {
                        // An empty app_logo falls back first to the whole default URL and then to
                        // the video_logo keyword, whose own fallbacks may hide the view.
                        if (TextUtils.isEmpty(adsObject.native_material.app_logo))
                        {
                            String defUrl = ((IImageView) baseView).getDefaultUrl();
                            if (TextUtils.isEmpty(defUrl))
                            {
                                setImage(adsObject, "video_logo");
                            } else
                            {
                                setImageWithRoundCorner(defUrl);
                            }
                        } else
                        {
                            setImageWithRoundCorner(adsObject.native_material.app_logo);
                        }
                    } else if (data.equals("logo_url"))
                    {
                        if (TextUtils.isEmpty(adsObject.native_material.logo_url))
                        {
                            String defUrl = ((IImageView) baseView).getDefaultUrl();
                            // With neither a logo_url nor a default URL the view is shrunk to one
                            // pixel wide and made invisible. This needs the view to already have
                            // layout params.
                            if (TextUtils.isEmpty(defUrl))
                            {
                                //隐藏
                                view.getLayoutParams().width = 1;
                                view.setVisibility(View.INVISIBLE);
                            } else
                            {
                                setImageWithRoundCorner(defUrl);
                            }

                        } else
                        {
                            setImageWithRoundCorner(adsObject.native_material.logo_url);
                        }
                    } else if (data.equals("video_logo"))
                    {
                        if (TextUtils.isEmpty(adsObject.native_material.video_logo))
                        {
                            String defUrl = ((IImageView) baseView).getDefaultUrl();
                            if (TextUtils.isEmpty(defUrl))
                            {
                                view.getLayoutParams().width = 1;
                                view.setVisibility(View.INVISIBLE);
                            } else
                            {
                                // The image is picked from the default URL list split on commas.
                                String[] defArr = defUrl.split(",");
                                if (defArr != null && defArr.length > 0)
                                {
                                    // With three entries the product plus 0.5 lies in [0.5, 3.5),
                                    // so the cast yields 0 to 3, and 3 is clamped to 2 on the next
                                    // line.
                                    int index = (int) (Math.random() * defArr.length + 0.5);// 随机数，四舍五入
                                    if (index >= defArr.length) index = defArr.length - 1;
                                    defUrl = defArr[index];
                                }
                                // Only this branch and random split the default list. The
                                // app_logo, logo_url and card_url fallbacks pass the whole default
                                // string as one URL.
                                setImageWithRoundCorner(defUrl);
                            }
                        } else
                        {
                            baseView.getDefaultData();
                            setImageWithRoundCorner(adsObject.native_material.video_logo);
                        }
                    } else if (data.startsWith("ext_urls"))
                    {
                        // Both ext_urls[1] and ext_urls1 reduce to 1. An index inside the list
                        // shows the view and loads that URL, while a negative or too-large index
                        // hides it. A bare ext_urls leaves an empty string, which fails parsing
                        // and is only reported.
                        String urlIndex = data.replace("ext_urls", "").replace("[", "").replace("]", "");
                        try
                        {
                            int index = Integer.parseInt(urlIndex);
                            List<String> urls = adsObject.native_material.ext_urls;
                            if (null != urls && index >= 0 && index < urls.size())
                            {
                                view.setVisibility(View.VISIBLE);
                                setImageWithRoundCorner(urls.get(index));
                            } else
                            {
                                view.setVisibility(View.INVISIBLE);
                            }
                        } catch (NumberFormatException e)
                        {
                            BugMan.asyncReportException(getClass(), "NumberFormatException_ImageViewHelper_setViewProperties", e);
                            e.printStackTrace();
                        }
                    } else if (data.equals("chitu_image"))
                    {
                        // An empty chitu_image falls back to the video_logo keyword and its chain
                        // of fallbacks.
                        if (!TextUtils.isEmpty(adsObject.native_material.chitu_image))
                        {
                            setImageWithRoundCorner(adsObject.native_material.chitu_image);
                        } else
                        {
                            setImage(adsObject, "video_logo");
                        }
                    } else if (data.equals("card_url"))
                    {
                        // Uses the same fallback as logo_url: the whole default URL, or else a
                        // one-pixel invisible view.
                        if (TextUtils.isEmpty(adsObject.native_material.card_url))
                        {
                            String defUrl = ((IImageView) baseView).getDefaultUrl();
                            if (TextUtils.isEmpty(defUrl))
                            {
                                //隐藏
                                view.getLayoutParams().width = 1;
                                view.setVisibility(View.INVISIBLE);
                            } else
                            {
                               setImageWithRoundCorner(defUrl);
                            }

                        } else
                        {
                            setImageWithRoundCorner(adsObject.native_material.card_url);
                        }
                    }else if (data.contains("online_consulting_video_exp")) {

                        // The expert's avatar is fed back into setImage as data, so it is handled
                        // like any other data value and is loaded directly only if it starts with
                        // http. Without an expert object, the default URL string is fed back
                        // instead.
                        OnlineConsultExp onlineConsultExp = adsObject.getOnlineConsultExp();
                        if (onlineConsultExp != null)
                        {
                            setImage(adsObject, onlineConsultExp.avatar);
                        } else
                        {
                            setImage(adsObject, ((IImageView) baseView).getDefaultUrl());
                        }
                    }

                }
            }
        }
    }

    protected void setImageWithRoundCorner(String url)
    {
        // radius is the spec's radius string converted by ValueUtils.str2dp. The exclude-corner
        // setting is read only when the radius is above 1, and is parsed as an integer for the
        // transform's third argument. That argument is -1 when the setting is empty or not a
        // number, and 0 when the radius is 1 or less.
        int radius = (int) ValueUtils.str2dp(baseView.getRadius());
        ImageView.ScaleType scaleType = getScaleType();
        int intcolor = 0;
        if(radius > 1) {

            String desc = ((IImageView) baseView).getExcludeCorner();
            if (!TextUtils.isEmpty(desc))
            {
                try
                {
                    intcolor = Integer.parseInt(desc);
                } catch (NumberFormatException e)
                {
                    BugMan.asyncReportException(getClass(), "NumberFormatException_ImageViewHelper_setImage", e);
                    e.printStackTrace();
                    intcolor = -1;
                }
            } else
            {
                intcolor = -1;
            }
        }
        // The scale type may be null when the spec gives none, and is passed to the loader
        // unchanged.
        ImageLoaderHelper.with().url(url).transform(new RoundImageTransformation(radius, 0, intcolor)).scaleType(scaleType).into((ImageView) view);
    }

    private ImageView.ScaleType getScaleType()
    {
        return formatScaleType(((IImageView) baseView).getScaleType());
    }

    /**
     * Maps a case-sensitive scale type name to ImageView.ScaleType. Empty or null gives null,
     * which callers treat as no change, and any unknown name such as FitXY or fit_xy gives
     * CENTER_INSIDE.
     */
    public static ImageView.ScaleType formatScaleType(String scaletype)
    {
        ImageView.ScaleType type;
        if (TextUtils.isEmpty(scaletype))
            type = null;//不处理
        else
        {
            switch (scaletype)
            {
                case "centerCrop":
                    type = ImageView.ScaleType.CENTER_CROP;
                    break;
                case "center":
                    type = ImageView.ScaleType.CENTER;
                    break;
                case "centerInside":
                    type = ImageView.ScaleType.CENTER_INSIDE;
                    break;
                case "fitCenter":
                    type = ImageView.ScaleType.FIT_CENTER;
                    break;
                case "fitStart":
                    type = ImageView.ScaleType.FIT_START;
                    break;
                case "fitEnd":
                    type = ImageView.ScaleType.FIT_END;
                    break;
                case "fitXY":
                    type = ImageView.ScaleType.FIT_XY;
                    break;
                case "matrix":
                    type = ImageView.ScaleType.MATRIX;
                    break;
                default:
                    type = ImageView.ScaleType.CENTER_INSIDE;
                    break;
            }
        }
        return type;
    }
}
