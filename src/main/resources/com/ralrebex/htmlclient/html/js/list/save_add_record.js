// save_add_record.js: the field names of a row of the quick add page
var names = [];
%names%
