// Stand-in for the mod loader's mixin step: a java agent that boots Mixin and applies every config named by a
// [[mixins]] entry of a META-INF/neoforge.mods.toml on the class path.
package launcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private static final Pattern CONFIG = Pattern.compile("^\\s*config\\s*=\\s*\"([^\"]+)\"");
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/google/", "launcher/"};
    private static final String MERGED = "Lorg/spongepowered/asm/mixin/transformer/meta/MixinMerged;";
    /** The mixin configs the agent added, in class-path order. */
    public static final List<String> CONFIGS = new ArrayList<>();
    /** Class names of the mixins applied so far, as "mixin -> target". */
    public static final Set<String> APPLIED = Collections.synchronizedSet(new LinkedHashSet<>());

    private MixinAgent() {}

    public static void premain(String args, Instrumentation instrumentation) {
        System.setProperty("mixin.service", AgentService.class.getName());
        try {
            MixinBootstrap.init();
            for (String config : configsOnClassPath()) {
                Mixins.addConfiguration(config);
                CONFIGS.add(config);
            }
            AgentPlatform.phases.accept(Phase.INIT);
            AgentPlatform.phases.accept(Phase.DEFAULT);
            IMixinTransformer transformer = ((AgentService) MixinService.getService()).transformer();
            instrumentation.addTransformer(new Transformer(transformer));
        } catch (Throwable failure) {
            fail("Mixin could not start", failure);
        }
    }

    /** Reads every META-INF/neoforge.mods.toml on the class path for its [[mixins]] config = "..." entries. */
    static List<String> configsOnClassPath() throws Exception {
        List<String> configs = new ArrayList<>();
        Enumeration<URL> tomls = ClassLoader.getSystemClassLoader().getResources("META-INF/neoforge.mods.toml");
        while (tomls.hasMoreElements()) {
            URL toml = tomls.nextElement();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8))) {
                boolean inMixins = false;
                for (String line; (line = reader.readLine()) != null; ) {
                    String trimmed = line.trim();
                    if (trimmed.startsWith("[")) inMixins = trimmed.equals("[[mixins]]");
                    Matcher matcher = CONFIG.matcher(line);
                    if (inMixins && matcher.find() && !configs.contains(matcher.group(1))) configs.add(matcher.group(1));
                }
            }
        }
        return configs;
    }

    /** Reports a mixin failure on stderr; with -Dmixin.halt=true the JVM stops so nothing runs unpatched. */
    static void fail(String message, Throwable failure) {
        System.err.println("[MixinAgent] FAILED: " + message);
        if (failure != null) failure.printStackTrace();
        System.err.flush();
        if (Boolean.getBoolean("mixin.halt")) {
            System.err.println("[MixinAgent] halting the JVM (-Dmixin.halt=true)");
            System.err.flush();
            Runtime.getRuntime().halt(1);
        }
    }

    /** Finds the mixins merged into a transformed class by the @MixinMerged marks Mixin leaves on what it added. */
    private static void recordApplied(String target, byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
        for (MethodNode method : node.methods)
            if (method.visibleAnnotations != null)
                for (AnnotationNode mark : method.visibleAnnotations)
                    if (mark.desc.equals(MERGED) && mark.values != null)
                        for (int i = 0; i + 1 < mark.values.size(); i += 2)
                            if ("mixin".equals(mark.values.get(i))) APPLIED.add(mark.values.get(i + 1) + " -> " + target);
    }

    private record Transformer(IMixinTransformer mixin) implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
            if (loader == null || name == null) return null;
            for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
            String dotted = name.replace('/', '.');
            try {
                byte[] result = mixin.transformClassBytes(dotted, dotted, bytes);
                if (result == null || result == bytes) return null;
                recordApplied(dotted, result);
                return result;
            } catch (Throwable failure) {
                fail("applying mixins to " + dotted, failure);
                return null;
            }
        }
    }
}
