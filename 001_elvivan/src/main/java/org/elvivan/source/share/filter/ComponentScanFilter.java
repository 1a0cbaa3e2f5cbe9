/*
 * Spring component-scan type filter that reports a match for any scanned class whose fully
 * qualified name contains one of the listed strings.
 */
package org.elvivan.source.share.filter;

import java.util.Arrays;
import java.util.List;

import org.springframework.core.type.ClassMetadata;
import org.springframework.core.type.classreading.MetadataReader;
import org.springframework.core.type.classreading.MetadataReaderFactory;
import org.springframework.core.type.filter.TypeFilter;

public class ComponentScanFilter implements TypeFilter {

    public final static List<String> FILTER_PACKAGE = Arrays.asList("org.hzero.report.infra.init", "org.hzero.report.ReportApplication");

    @Override
    public boolean match(MetadataReader metadataReader, MetadataReaderFactory metadataReaderFactory) {
        ClassMetadata classMetadata = metadataReader.getClassMetadata();
        String className = classMetadata.getClassName();
        for (String pack : FILTER_PACKAGE) {
            // This is a substring test, not equality, so a class in a subpackage of
            // org.hzero.report.infra.init, or a nested class of ReportApplication, also matches.
            if (className.contains(pack)) {
                return true;
            }
        }
        return false;
    }
}
