// Stand-in for Android's resource font loading: Compose for the JVM cannot load Font(R.font.x).
// This builds the JVM's own font family resolver with a resolve interceptor that swaps each family
// holding resource fonts for the family that `load` gives (see ResourceFonts.kt). Written in Java
// because the resolver's constructor is public to the JVM but not to Kotlin callers.
package androidx.compose.ui.text.font;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class ResourceFontResolver {
    private ResourceFontResolver() {}

    public static FontFamily.Resolver create(Function<FontFamily, FontFamily> load) {
        Map<FontFamily, FontFamily> loaded = new HashMap<>();
        PlatformResolveInterceptor interceptor = new PlatformResolveInterceptor() {
            @Override
            public FontFamily interceptFontFamily(FontFamily fontFamily) {
                return fontFamily == null ? null : loaded.computeIfAbsent(fontFamily, load);
            }
        };
        PlatformFontLoader fontLoader =
            ((FontFamilyResolverImpl) FontFamilyResolver_sikioKt.createFontFamilyResolver()).getPlatformFontLoader$ui_text();
        return new FontFamilyResolverImpl(fontLoader, interceptor, FontFamilyResolverKt.getGlobalTypefaceRequestCache(),
            new FontListFontFamilyTypefaceAdapter(), new PlatformFontFamilyTypefaceAdapter());
    }
}
