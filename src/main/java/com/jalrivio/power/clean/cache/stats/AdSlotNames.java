/*
 * Lazily built singleton holding a fixed lookup from ad slot ids to readable slot names used in
 * reporting. The constructor fills a HashMap once, and callers read it through the public
 * slotNames field. An id that is not listed returns null from get.
 */
package com.jalrivio.power.clean.cache.stats;

import com.jalrivio.power.clean.cache.CleanApp;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告位置人性化命名注册表
 *
 */
public class AdSlotNames {
    /**
     * volatile means a thread that sees a non-null instance also sees the map the constructor
     * filled.
     */
    private static volatile AdSlotNames instance;
    public CleanApp app = CleanApp.getInstance();

    public static AdSlotNames getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from each building the table.
        if (instance == null) {
            synchronized (AdSlotNames.class) {
                if (instance == null) {
                    instance = new AdSlotNames();
                }
            }
        }
        return instance;
    }

    /**
     * Keys are slot ids stored as strings and values are names. A HashMap keeps no order, and
     * putting the same id twice keeps only the last name. The map is public and mutable, so a
     * change made by any caller is seen by all others.
     */
    public Map<String, String> slotNames = new HashMap<>();
    private AdSlotNames() {

        // Every entry from here on is a plain put, run once per process when the singleton is
        // first built.
        slotNames.put("8071302397586127", "fr_tx_finish");

        slotNames.put("2021505367488935", "fr_tx_lock");

        slotNames.put("7091608357491417", "fr_tx_broadcast");

        slotNames.put("6031501872834514", "fr_tx_card_short");

        slotNames.put("5021002397570345", "fr_tx_splash");

        slotNames.put("6051700307088686", "fr_tx_interstitial_finish_cpm");

        slotNames.put("6011406357493691", "fr_tx_interstitial_finish_fr");

        slotNames.put("7081804317394753", "fr_tx_interstitial_cpm");

        slotNames.put("9051608387497872", "fr_tx_interstitial_fr");

        slotNames.put("8011100621986320", "fr_tx_interstitial_exit");

        slotNames.put("945082288", "fr_tt_finish");

        slotNames.put("945082290", "fr_tt_lock");

        slotNames.put("945082291", "fr_tt_broadcast");

        slotNames.put("945128397", "fr_tt_card_short");

        slotNames.put("887305384", "fr_tt_splash");

        slotNames.put("945082287", "fr_tt_interstitial_finish_video");

        slotNames.put("945082289", "fr_tt_interstitial_finish_feed");

        slotNames.put("945107784", "fr_tt_interstitial_video");

        slotNames.put("945107785", "fr_tt_interstitial_feed");

        slotNames.put("945107786", "fr_tt_interstitial_exit_feed");

        slotNames.put("945148070", "fr_tt_interstitial_interaction");

        // Lookups are exact string matches, so an id with a leading zero or extra spaces will not
        // be found.
        slotNames.put("6001111054002296", "fr_tx_news_cpm");
        slotNames.put("945152361", "fr_tt_news");
        slotNames.put("4031713044243781", "fr_tx_home_cpm");
        slotNames.put("945152601", "fr_tt_home");

        slotNames.put("887318615", "fr_tt_splash_cache");

        slotNames.put("945170517", "fr_tt_finish_new");
        slotNames.put("945170514", "fr_tt_lock_new");
        slotNames.put("945170515", "fr_tt_broadcast_new");
        slotNames.put("945172064", "fr_tt_interstitial_stand_new");

        slotNames.put("887322247", "fr_tt_splash_p");

        slotNames.put("945168498", "fr_tt_interstitial_finish_v_p");
        slotNames.put("9061010355885926", "fr_tx_interstitial_finish_v_c");

        slotNames.put("945168500", "fr_tt_interstitial_v_p");
        slotNames.put("945168506", "fr_tt_interstitial_stand_p");
        slotNames.put("2061112395580987", "fr_tx_interstitial_c");
        slotNames.put("945188764", "fr_tt_interstitial_exit_c");

        slotNames.put("945168514", "fr_tt_lock_p");
        slotNames.put("5061913365799084", "fr_tx_lock_c");
        slotNames.put("945168516", "fr_tt_popup_p");
        slotNames.put("6021212385490055", "fr_tx_popup_c");

        slotNames.put("945168524", "fr_tt_finish_p");
        slotNames.put("1001117345698096", "fr_tx_finish_c");

        slotNames.put("1041814345399058", "fr_tx_home_c");
        slotNames.put("945188632", "fr_tt_common_c");
        slotNames.put("2031319395094180", "fr_tx_news_c");
    }
}
