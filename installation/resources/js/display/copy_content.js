/* Copying of record and view content; the page adds the commands (frame/copy_page_content.js). */
