package localpush

/**
 * One entry of the remote config's local push list: the texts, the item it opens and its banner
 * image.
 */
class LocalPushData(val title: String?, val subTitle: String?, val itemKey: String?, val banner: String?)
