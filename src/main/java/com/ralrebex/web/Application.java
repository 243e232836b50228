package com.ralrebex.web;

import com.ralrebex.web.beans.misc.ContextBean;
import com.ralrebex.web.beans.misc.MessagesBean;
import com.ralrebex.web.misc.StartupContextListener;
import com.ralrebex.web.misc.WebFileInputStreamProvider;

import jakarta.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.event.EventListener;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.web.context.annotation.RequestScope;
import org.springframework.web.context.annotation.SessionScope;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.ViewResolverRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.view.InternalResourceViewResolver;

@EnableAutoConfiguration
@EnableWebMvc
@SpringBootApplication
@ServletComponentScan
public class Application implements WebMvcConfigurer {

  /**
   * Static method to start project
   */
  public static void main(String[] args) {
    // Starts Spring Boot with this class as the configuration source.
    SpringApplication.run(Application.class, args);
  }

  ///////// instance part ///////// 

  @Autowired
  private StartupContextListener startupContextListener;

  /**
   * Runs once the Spring Boot application is ready, so the autowired listener is set; no servlet
   * context exists here, so null is passed.
   */
  @EventListener(ApplicationReadyEvent.class)
  public void afterStartup() {
    startupContextListener.contextInitialized(null);
  }

  /**
   * InputStream provider for files, based on the resourcePatternResolver.
   */
  @Bean
  public WebFileInputStreamProvider getInputStreamProvider(ResourcePatternResolver resourcePatternResolver) {
    // Exposes the file stream provider as a bean, backed by Spring's resource pattern resolver.
    return new WebFileInputStreamProvider(resourcePatternResolver);
  }

  /**
   * The context of a user's session (session, current type and view), injected by name.
   */
  @Bean
  @SessionScope
  public ContextBean contextBean() {
    return new ContextBean();
  }

  /**
   * Messages of a request, looked up by name (RequestHelper.getBean).
   */
  @Bean
  @RequestScope
  public MessagesBean messagesBean() {
    return new MessagesBean();
  }

  /**
   * The view "page" writes the complete HTML page of the model entry "content" as it is.
   */
  @Bean
  public View page() {
    return (model, request, response) -> {
      response.setContentType("text/html;charset=UTF-8");
      Object content = model.get("content");
      if (content != null) {
        response.getWriter().write(content.toString());
      }
    };
  }

  /**
   * Views are beans by name ("page"); "redirect:" names go to the URL based resolver.
   */
  @Override
  public void configureViewResolvers(ViewResolverRegistry registry) {
    registry.beanName();
    registry.viewResolver(new InternalResourceViewResolver());
  }

  /**
   * The files the pages link under resources/ (js, css, img, ...) come from the classpath folder
   * resources/, the installation folder.
   */
  @Override
  public void addResourceHandlers(ResourceHandlerRegistry registry) {
    registry.addResourceHandler("/resources/**").addResourceLocations("classpath:/resources/");
  }

  /**
   * Runs on context shutdown, mirroring afterStartup with a null context.
   */
  @PreDestroy
  public void onDestroy() {
    startupContextListener.contextDestroyed(null);
  }

}
