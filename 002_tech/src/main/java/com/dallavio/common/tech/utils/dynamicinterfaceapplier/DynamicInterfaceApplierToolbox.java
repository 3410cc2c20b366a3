/*
 * Wraps any object in a dynamic proxy that implements a given interface, so an object whose class
 * has matching public methods can be used through that interface without declaring it. Each call
 * on the proxy is resolved on the wrapped object by method name and parameter types.
 */
package com.dallavio.common.tech.utils.dynamicinterfaceapplier;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

public class DynamicInterfaceApplierToolbox
   {
   private static class InvocationHandlerForward implements InvocationHandler
      {
      private Object realObject;
      public InvocationHandlerForward(Object pRealObject)
         {
         this.realObject = pRealObject;
         }
      @Override
      public Object invoke(Object pProxy, Method pMethod, Object[] pMethodArgs) throws Throwable
         {
         // The lookup runs on every call and uses getMethod, so only public methods match; a
         // missing method fails at call time with NoSuchMethodException.
         Method aMethod = realObject.getClass().getMethod(pMethod.getName(),pMethod.getParameterTypes());
         try
            {
            return aMethod.invoke(realObject,pMethodArgs);
            }
         catch (InvocationTargetException e)
            {
            // Rethrows the wrapped method's own exception instead of the reflection wrapper.
            throw e.getCause();
            }
         }
      }
   public static <GInterfaceType> GInterfaceType _viewAs (Class<GInterfaceType> pInterfaceClass, Object pRealObject)
      {
      Vector<Class<?>> aInterfaces = new Vector<Class<?>>();
      aInterfaces.add(pInterfaceClass);
      return (GInterfaceType)java.lang.reflect.Proxy.newProxyInstance(DynamicInterfaceApplierToolbox.class.getClassLoader(),
                              new Class<?>[] { pInterfaceClass }, new InvocationHandlerForward(pRealObject));
      }
   }
