import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites android.support references in AARs to androidx (what Gradle's jetifier does).
 *  Run by aar-aapt.sh: java -cp 'target/jetifier/*' Jetify.java IN.aar OUT.aar [IN.aar OUT.aar ...] */
public class Jetify {
  public static void main(String[] args) {
    Set<FileMapping> files = new HashSet<>();
    for (int i = 0; i + 1 < args.length; i += 2) files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
    // reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages, stripSignatures,
    // dataBindingVersion, timestamps
    Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null,
            TimestampsPolicy.Companion.getKEEP_PREVIOUS())
        .transform2(files, true, false);
  }
}
