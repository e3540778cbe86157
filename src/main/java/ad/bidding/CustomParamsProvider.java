package ad.bidding;

import java.util.Map;

/**
 * Raw Map return; entries are untyped, so callers must cast values.
 */
public interface CustomParamsProvider<T extends AdDescriptor> {

    /**
     * @return Custom parameters to be sent in the Ad Request.
     */
    Map getCustomParams();
}
