// Stand-in for PubMatic OpenWrap (com.pubmatic.sdk.common.models.POBPartnerExtra); the OpenWrap SDK
// is not served. Only the type of a partner's extras is named.
package com.pubmatic.sdk.common.models;

public class POBPartnerExtra {
}
