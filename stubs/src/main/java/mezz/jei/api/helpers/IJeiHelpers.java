// Stand-in for JEI's IJeiHelpers: the focus factory and the platform's fluid helper.
package mezz.jei.api.helpers;

import mezz.jei.api.recipe.IFocusFactory;

public interface IJeiHelpers {
    IFocusFactory getFocusFactory();

    IPlatformFluidHelper<?> getPlatformFluidHelper();
}
