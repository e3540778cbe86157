/*
 * Enumerates revenue, ad-reward and widget-install event names, each carrying the token string
 * exposed as tokenForSingular. The private currentIndex starts at -1.
 */
package ads.revenue

object EventReportTracker {
    private var currentIndex = -1
    enum class EventName(
        val tokenForSingular:
        String
    ) {
        TokenIab("IAP_Revenue"),
        AdInterShow("AdInterShow"),
        AdRewardGet("AdRewardGet"),

        // 小组件相关事件
        WidgetInstall2("A_T_Install_Wa_Install_count2"),
        WidgetInstall3("A_T_Install_Wa_Install_count3"),

        // 广告奖励相关事件
        AdReward3("ad_reward_get_events_count3"),
        AdReward4("ad_reward_get_events_count4"),
        AdReward5("ad_reward_get_events_count5"),
        AdReward6("ad_reward_get_events_count6")
    }
}
