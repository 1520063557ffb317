/*
 * Stand-in for the ad engine (an ad service, not rebuilt): global and bidding config, the ad request (v5
 * json), the incite-video config, tracking and report endpoints, the token check and the creative images; and,
 * generated as the creatives are, the pictures and icons at the image hosts that the share pages name.
 * Ads are built from the request (slot, ad type, count); a slot the game-center configuration does not hand
 * out gets the engine's no-fill answer.
 */
package standin.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import standin.server.StandInServer.Request;
import standin.server.StandInServer.Response;

import static standin.server.GameCenterRoutes.q;

public final class AdEngineRoutes {

    /** The engine's no-fill answer (a refusal the SDK turns into an ordinary failure). */
    public static final String NO_FILL = "No more ADs from pool";

    private static final String CDN = "https://sdk.dsp-service.example";
    private static final String RCV = "https://rcv.ad-engine.example";
    private static final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private AdEngineRoutes() {
    }

    /**
     * The slot ids the game-center configuration hands out: seven digits, an app's number times ten plus the
     * slot's kind (1 splash, 2 banner, 3 video, 4 interstitial, 5 part-time job, 6 exit banner).
     */
    public static boolean isKnownSlot(String slotId) {
        return slotId != null && slotId.matches("[1-9][0-9]{5}[1-6]");
    }

    /** The domestic hosts (GCAdManagerWrapper starts the ad SDK with country 0; with ICliFactory present it asks v5). */
    public static void install(StandInServer server) {
        server.route("sdk.dsp-service.example", "/config/waimei/globalconfig.json", r -> Response.json("{}"));
        server.route("sdk.dsp-service.example", "/config/incite_video*", AdEngineRoutes::inciteVideo);
        server.route("sdk.dsp-service.example", "/imgstatic/*", AdEngineRoutes::image);
        server.route("sdk.dsp-service.example", "/landing/*", AdEngineRoutes::landing);
        server.route("mkt.dsp-service.example", "/v1/bidding/config", AdEngineRoutes::biddingConfig);
        // token check before an ad request: no risk
        server.route("cheating.dsp-service.example", "/v1/checktk", r -> Response.json("{\"code\":200,\"data\":{\"risk\":0}}"));
        server.route("se.ad-engine.example", "/v5/json", AdEngineRoutes::ads);
        // trace, bidsdk, conv, tracking and show/antispam reports: taken and acknowledged
        server.route("rcv.ad-engine.example", "/*", r -> Response.json("{\"code\":0,\"message\":\"ok\"}"));
        server.route("config.config-host.example", "/report/config.json", r -> Response.json("{\"version\":1,\"report\":{}}"));
        // share pictures (one per address, query included) and icons
        server.route("timgsa.baidu.com", "/timg", r -> png(r.path + r.params, 720, 1280));
        server.route("ss1.bdstatic.com", "/*", AdEngineRoutes::image);
    }

    /**
     * Bidding config for the media asking: every slot asks the engine (lot) and the exchange (adx); the
     * engine's price is the higher, so the exchange wins only where the engine does not answer.
     */
    private static Response biddingConfig(Request r) {
        return Response.json("{\"code\":0,\"message\":\"ok\",\"media_id\":" + q(r.param("app_id")) + ",\"exp_ids\":\"\""
                + ",\"slot_list\":[{\"slotid\":\"default\",\"timeout\":1000,\"cache_on\":0,\"delayed_time\":0"
                + ",\"dsp_list\":[{\"dsp_name\":\"lot\",\"cpm\":100},{\"dsp_name\":\"adx\",\"cpm\":50}]}]}");
    }

    /** The ad request: ad_count ads of the type asked for a known slot, the no-fill answer otherwise. */
    private static Response ads(Request r) {
        String post = r.bodyText();
        int at = post.indexOf("\"adslot\"");
        String adslot = at < 0 ? "" : post.substring(at, post.indexOf('}', at) + 1);
        String slotId = field(adslot, "id");
        if (!isKnownSlot(slotId)) {
            return new Response(404, "text/plain; charset=utf-8", NO_FILL.getBytes(StandardCharsets.UTF_8));
        }
        int adType = number(field(adslot, "ad_type"));
        StringBuilder ads = new StringBuilder();
        for (int i = 0; i < Math.max(1, number(field(adslot, "ad_count"))); i++) {
            ads.append(i > 0 ? "," : "").append(ad(slotId, adType, i, field(post, "search_id")));
        }
        return Response.json("{\"ads\":[" + ads + "]}");
    }

    /** Ads kept for the incite video screen when its own request finds none. */
    private static Response inciteVideo(Request r) {
        return Response.json("{\"ads\":[" + ad("incite", 4, 0, "") + "]}");
    }

    /**
     * One native ad: a video for reward and smart-video requests (ad types 4 and 7), an image otherwise;
     * a part-time job request (ad type 9) carries the job (its tags as the codes the job page reads: 1 any
     * age, 3 at home) and the company in ext, and the recruiter's WeChat id (the one copied and the one shown).
     */
    private static String ad(String slotId, int adType, int index, String searchId) {
        boolean video = adType == 4 || adType == 7;
        int ideaId = Math.abs((slotId + "#" + index).hashCode() % 1000000);
        String title = (video ? "视频广告 · " : "广告 · ") + slotId + (index > 0 ? " #" + (index + 1) : "");
        String track = RCV + "/tracking?slot=" + slotId + "&idea_id=" + ideaId + "&event=";
        String material = "{\"type\":" + (video ? 4 : 1) + ",\"idea_id\":" + ideaId + ",\"title\":" + q(title)
                + ",\"desc\":" + q("广告位 " + slotId)
                + ",\"url\":" + q(CDN + "/imgstatic/" + (video ? "video_" + ideaId + ".mp4" : "ad_" + ideaId + ".png"))
                + ",\"logo_url\":" + q(CDN + "/imgstatic/logo_" + ideaId + ".png")
                + ",\"c_url\":" + q(CDN + "/landing/" + ideaId + ".html")
                + ",\"imp\":[" + q(track + "imp") + "],\"clk\":[" + q(track + "clk") + "]"
                + ",\"width\":640,\"height\":320,\"duration\":" + (video ? 15 : 0) + ",\"coin\":" + (video ? 10 : 0)
                + ",\"interaction_type\":1,\"ad_src\":1,\"btn_text\":\"查看详情\",\"source_mark\":\"广告\""
                + (adType == 9 ? ",\"promote_info\":{\"id\":" + q("hr_" + ideaId) + ",\"type\":0},\"wx_name_site\":" + q("hr_" + ideaId) : "") + "}";
        String ext = adType != 9 ? "" : ",\"ext\":{\"job_config\":[{\"index\":\"0\",\"title\":" + q("兼职 · " + slotId)
                + ",\"content\":\"在家即可完成的简单任务\",\"address\":\"不限\",\"unit\":\"1\",\"salary\":\"150\""
                + ",\"tag\":\"1#3\",\"prime\":\"新人首单\",\"desc\":\"按要求完成任务后结算\"}]"
                + ",\"job_company\":{\"name\":" + q("广告主 " + ideaId) + ",\"desc\":\"已认证企业\"}}";
        return "{\"search_id\":" + q(searchId) + ",\"material_type\":1,\"style_id\":0,\"adslot_type\":" + adType
                + ",\"sdk_price_info\":{\"dsp_cpm\":100},\"native_material\":" + material + ext + "}";
    }

    /** A landing page naming the creative it belongs to. */
    private static Response landing(Request r) {
        String page = "<html><head><meta charset=\"utf-8\"><title>落地页</title></head><body><h1>落地页 "
                + r.path.substring(r.path.lastIndexOf('/') + 1).replace(".html", "") + "</h1></body></html>";
        return new Response(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A creative or icon: a solid PNG whose colour follows its name. */
    private static Response image(Request r) throws Exception {
        if (!r.path.endsWith(".png") && !r.path.endsWith(".jpg")) {
            return Response.json(404, "{\"code\":404,\"message\":\"no such file\"}");
        }
        boolean creative = r.path.contains("/ad_");
        return png(r.path, creative ? 640 : 64, creative ? 320 : 64);
    }

    /** A solid PNG of {@code width} x {@code height} whose colour follows {@code name}. */
    private static Response png(String name, int width, int height) throws Exception {
        byte[] png = images.get(name);
        if (png == null) {
            BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.75f);
            for (int x = 0; x < img.getWidth(); x++) {
                for (int y = 0; y < img.getHeight(); y++) {
                    img.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(name, png);
        }
        return new Response(200, "image/png", png);
    }

    /** A string or number field of a flat JSON text, "" when absent. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\"([^\"]*)\"|(-?[0-9]+))").matcher(json);
        return !m.find() ? "" : m.group(2) != null ? m.group(2) : m.group(3);
    }

    private static int number(String s) {
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }
}
