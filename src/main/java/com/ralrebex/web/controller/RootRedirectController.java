package com.ralrebex.web.controller;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;

@Controller
@RequestMapping("/")
public class RootRedirectController {

  /**
   * Redirect from the root url (just the domain name) to the regular page url
   */
  @GetMapping
  @ResponseStatus(HttpStatus.MOVED_PERMANENTLY)
  public String redirectFromRoot() {

    // Sends "/" to the start subject of the generic page. The 301 status lets browsers cache this
    // redirect, so a changed target may not reach clients that already received it.
    return "redirect:Page.xhtml?action=show&subject=start";
  }

}
