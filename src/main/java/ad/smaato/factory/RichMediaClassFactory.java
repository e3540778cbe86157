/*
 * Acts as a ClassFactory that calls one of two static module-interface methods, chosen by the
 * moduleId fixed at construction. Id 0 calls the core module interface, and any other value calls
 * the rich-media light one. The stored moduleInterface must be an instance of the chosen
 * interface, otherwise the cast in get throws ClassCastException.
 */
package ad.smaato.factory;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.framework.SimpleModuleInterface;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

/**
 * A factory that delegates to the core or rich media module interface,
 * selected by the module id.
 **/
public final class RichMediaClassFactory implements ClassFactory {

    public final int moduleId;

    public final SimpleModuleInterface moduleInterface;

    public RichMediaClassFactory(SimpleModuleInterface moduleInterface, int moduleId) {
        this.moduleId = moduleId;
        this.moduleInterface = moduleInterface;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (moduleId) {
            case 0 :
                return  CoreModuleInterface.t((CoreModuleInterface) moduleInterface, diConstructor);
            case 1 :
            // Id 1 and any unknown id all end up here.
            default :
                return  RichMediaLightModuleInterface.i((RichMediaLightModuleInterface) moduleInterface, diConstructor);
        }
    }
}
