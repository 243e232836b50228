package com.ralrebex.web;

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
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

@EnableAutoConfiguration
@EnableWebMvc
@SpringBootApplication
@ServletComponentScan
public class Application {

  /**
   * Static method to start project
   */
  public static void main(String[] args) {
    // Starts Spring Boot with this class as the configuration source.
    SpringApplication.run(Application.class, new String[0]);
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
   * Runs on context shutdown, mirroring afterStartup with a null context.
   */
  @PreDestroy
  public void onDestroy() {
    startupContextListener.contextDestroyed(null);
  }

}
