/*
 * Reads the Android extensions settings from the Kotlin compiler configuration and registers the
 * parcel and view extensions for the project. Each feature in the configured set goes to the
 * matching helper on AndroidComponentRegistrar's companion.
 */
package com.zenvevel.build;

import com.intellij.mock.MockProject;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.jetbrains.kotlin.android.synthetic.AndroidComponentRegistrar;
import org.jetbrains.kotlin.android.synthetic.AndroidConfigurationKeys;
import org.jetbrains.kotlin.android.synthetic.AndroidExtensionsFeature;
import org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar;
import org.jetbrains.kotlin.config.CompilerConfiguration;

/** Registers kotlinx.android.synthetic as the stock registrar does, without its "no longer supported" error. */
public class SyntheticViewsRegistrar implements ComponentRegistrar {
    @Override
    public void registerProjectComponents(MockProject project, CompilerConfiguration configuration) {
        Set<AndroidExtensionsFeature> features = configuration.get(AndroidConfigurationKeys.INSTANCE.getFEATURES());
        // When no feature set is configured, every AndroidExtensionsFeature is enabled, so both
        // the parcel and the view extensions get registered.
        if (features == null) features = new HashSet<>(Arrays.asList(AndroidExtensionsFeature.values()));
        // Only the exact string "true" turns experimental mode on. A missing key or any other
        // value leaves it off.
        boolean experimental = "true".equals(configuration.get(AndroidConfigurationKeys.INSTANCE.getEXPERIMENTAL()));
        if (features.contains(AndroidExtensionsFeature.PARCELIZE))
            AndroidComponentRegistrar.Companion.registerParcelExtensions(project);
        if (features.contains(AndroidExtensionsFeature.VIEWS))
            AndroidComponentRegistrar.Companion.registerViewExtensions(configuration, experimental, project);
    }

    @Override
    public boolean getSupportsK2() {
        return false;
    }
}
