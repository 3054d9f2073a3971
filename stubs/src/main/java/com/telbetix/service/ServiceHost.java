package com.telbetix.service;

import com.google.inject.Guice;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.htm.TelbetixHtm;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in for the service host (the host is not available): creates one service through a Guice
 * injector, runs one request and prints what it returned.
 * <pre>
 * &lt;service class&gt; &lt;request string&gt;
 * &lt;service class&gt; sendStream &lt;parent path&gt; &lt;file name&gt;   (the file comes from standard input)
 * &lt;service class&gt; getStream &lt;path&gt;                       (the file goes to standard output)
 * </pre>
 */
public class ServiceHost {

	// where two functions share a name, the request's component picks the one returning this type
	private static final Map<String, Class<?>> COMPONENT_RESULTS = Map.of("TRE", TelbetixTreeNode.class, "EXB",
			TelbetixTable.class, "HTM", TelbetixHtm.class);

	public static void main(String[] args) throws Exception {
		Class<?> serviceClass = Class.forName(args[0]);
		Object service = Guice.createInjector().getInstance(serviceClass);
		if (args[1].equals("sendStream")) {
			Method sendStream = serviceClass.getMethod("sendStream", InputStream.class, String.class, String.class);
			System.out.println(sendStream.invoke(service, System.in, args[2], args[3]));
		} else if (args[1].equals("getStream")) {
			try (InputStream in = (InputStream) serviceClass.getMethod("getStream", String.class).invoke(service, args[2])) {
				in.transferTo(System.out);
			}
			System.out.flush();
		} else {
			System.out.println(run(service, new FUN(String.join(" ", Arrays.copyOfRange(args, 1, args.length)))));
		}
	}

	/**
	 * Calls the function named by the request's method, once its service is the service's own id.
	 */
	public static Object run(Object service, FUN fun) throws Exception {
		String id = service.getClass().getAnnotation(Service.class).value();
		if (!id.equals(fun.getService()))
			throw new IllegalArgumentException("The request is for service " + fun.getService() + ", not " + id);
		Class<?> wanted = COMPONENT_RESULTS.getOrDefault(fun.getComponent(), Object.class);
		Method chosen = null;
		for (Method method : service.getClass().getMethods()) {
			Function function = method.getAnnotation(Function.class);
			if (function != null && function.value().equals(fun.getMethod())
					&& (chosen == null || wanted.isAssignableFrom(method.getReturnType())))
				chosen = method;
		}
		if (chosen == null)
			throw new IllegalArgumentException("Service " + id + " has no function " + fun.getMethod());
		return chosen.invoke(service, fun);
	}
}
