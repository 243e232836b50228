/* types the user may write or delete; filled by the page */
var USER_RIGHTS_WRITE = [];
var USER_RIGHTS_DELETE = [];
