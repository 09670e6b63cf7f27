// Stand-in for the game's mod loader: applies the mod's mixins with the Mixin library, loads the
// game's and the mod's classes through them, and hands the arguments to Client.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Start {

    private static ClassLoader loader;

    private Start() {
    }

    /** Arguments: the server's tick rate, then one "name,prefix,ping,mode,score" a player. */
    public static void main(String[] args) throws Exception {
        loader().loadClass("host.Client").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** Applies the mixins named in neoforge.mods.toml, once, and gives the loader of the game's classes. */
    public static synchronized ClassLoader loader() throws IOException {
        if (loader == null) {
            MixinBootstrap.init();
            try (InputStream in = Start.class.getClassLoader().getResourceAsStream("META-INF/neoforge.mods.toml")) {
                Matcher config = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"")
                        .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (config.find()) {
                    Mixins.addConfiguration(config.group(1));
                }
            }
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            MixinHostService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
            loader = new GameClassLoader(((MixinHostService) MixinService.getService()).transformer());
            MixinHostService.gameLoader = loader;
        }
        return loader;
    }

    /** Child-first for the game's, the mod's and this package's classes, each run through Mixin. */
    private static final class GameClassLoader extends ClassLoader {

        private final IMixinTransformer transformer;

        GameClassLoader(IMixinTransformer transformer) {
            super(Start.class.getClassLoader());
            this.transformer = transformer;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!name.startsWith("net.minecraft.") && !name.startsWith("online.callalix.")
                    && !name.startsWith("host.")) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    byte[] bytes;
                    try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        if (in == null) {
                            throw new ClassNotFoundException(name);
                        }
                        bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                    loaded = defineClass(name, bytes, 0, bytes.length);
                }
                return loaded;
            }
        }
    }
}
