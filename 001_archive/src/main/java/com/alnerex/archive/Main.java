package com.alnerex.archive;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.springframework.beans.SimpleTypeConverter;
import org.springframework.beans.TypeMismatchException;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The importers' start: builds the Spring context and calls {@code <bean> <method> [arguments]},
 * each argument converted to the parameter's type, e.g. {@code jinTanImporter importTddj 0}.
 */
public class Main {
    static final String USAGE = "usage: java -jar 001_archive/target/importer.jar <bean> <method> [arguments]";

    public static void main(String[] args) throws Exception {
        System.exit(run(args));
    }

    /** Runs one call; 0 when it ran, 2 (after the usage line) when no such call exists. */
    public static int run(String... args) throws Exception {
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("importer-context.xml")) {
            if (args.length >= 2 && context.containsBean(args[0])) {
                Object bean = context.getBean(args[0]);
                String[] values = Arrays.copyOfRange(args, 2, args.length);
                for (Method method : bean.getClass().getMethods()) {
                    if (method.getName().equals(args[1]) && method.getParameterCount() == values.length) {
                        Object[] arguments = new Object[values.length];
                        try {
                            for (int i = 0; i < values.length; i++) {
                                arguments[i] = new SimpleTypeConverter().convertIfNecessary(values[i], method.getParameterTypes()[i]);
                            }
                        } catch (TypeMismatchException e) {
                            break;
                        }
                        method.invoke(bean, arguments);
                        return 0;
                    }
                }
            }
        }
        System.err.println(USAGE);
        return 2;
    }
}
