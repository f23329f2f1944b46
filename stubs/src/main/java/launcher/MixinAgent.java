// Stand-in for the mod loader's mixin step: a java agent applying the mixin configs named in each neoforge.mods.toml.
package launcher;

import java.io.*;
import java.lang.instrument.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.regex.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;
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
    public static final Set<String> APPLIED = Collections.synchronizedSet(new LinkedHashSet<>());

    private MixinAgent() {}

    public static void premain(String args, Instrumentation instrumentation) {
        System.setProperty("mixin.service", AgentService.class.getName());
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        try {
            MixinBootstrap.init();
            for (String config : configsOnClassPath()) Mixins.addConfiguration(config);
            AgentPlatform.phases.accept(Phase.INIT);
            AgentPlatform.phases.accept(Phase.DEFAULT);
            IMixinTransformer transformer = ((AgentService) MixinService.getService()).transformer();
            instrumentation.addTransformer(new Transformer(transformer));
        } catch (Throwable failure) {
            fail("Mixin could not start", failure);
        }
    }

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
                    // Only a line of the form config = "name" with a double-quoted string is
                    // matched, whereas FML parses the whole TOML file, so a single-quoted literal
                    // string or an inline table entry is not picked up.
                    if (inMixins && matcher.find() && !configs.contains(matcher.group(1))) configs.add(matcher.group(1));
                }
            }
        }
        return configs;
    }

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
